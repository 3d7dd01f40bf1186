/*
 * Animation listener whose actions depend on kind and the target it holds. On start, kind 0 (a
 * PopupShowRunnable) and kind 1 (a PopupController) make the popup view visible, and kind 1 also
 * passes the view's parent to Ak0.c. On end, kinds 0 and 1 restore full alpha and detach and clear
 * the controller's animator. Any other kind treats the target as a PopupHolder and tears the popup
 * down.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.util.WeakHashMap;

import app.core.Ak0;

public final class TransitionAction extends AnimatorListener {

    public final int kind;

    public final Object target;

    public TransitionAction(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public void onAnimationStart() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((PopupShowRunnable) obj).controller.view.setVisibility(0);
                break;
            case 1:
                PopupController popupController = (PopupController) obj;
                popupController.view.setVisibility(0);
                View view = popupController.view;
                if (view.getParent() instanceof View) {
                    View view2 = (View) view.getParent();
                    WeakHashMap weakHashMap = ViewAnimatorFactory.tagMap;
                    Ak0.c(view2);
                    break;
                }
                break;
        }
    }

    @Override
    public final void onAnimationEnd() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                PopupShowRunnable popupShowRunnable = (PopupShowRunnable) obj;
                popupShowRunnable.controller.view.setAlpha(1.0f);
                PopupController popupController = popupShowRunnable.controller;
                // The listener is detached before the animator reference is dropped, so that
                // animator no longer calls back into this action.
                popupController.animator.setListener(null);
                popupController.animator = null;
                break;
            case 1:
                PopupController popupController2 = (PopupController) obj;
                popupController2.view.setAlpha(1.0f);
                popupController2.animator.setListener(null);
                popupController2.animator = null;
                break;
            default:
                PopupHolder popupHolder = (PopupHolder) obj;
                ((PopupController) popupHolder.controller).view.setVisibility(8);
                PopupController popupController3 = (PopupController) popupHolder.controller;
                PopupWindow popupWindow = popupController3.popupWindow;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                } else if (popupController3.view.getParent() instanceof View) {
                    View view = (View) popupController3.view.getParent();
                    WeakHashMap weakHashMap = ViewAnimatorFactory.tagMap;
                    Ak0.c(view);
                }
                // onDismissed runs after the view is hidden and before the animator is cleared,
                // and the container goes to Ak0.c last.
                popupController3.view.onDismissed();
                popupController3.animator.setListener(null);
                popupController3.animator = null;
                ViewGroup viewGroup = popupController3.container;
                WeakHashMap weakHashMap2 = ViewAnimatorFactory.tagMap;
                Ak0.c(viewGroup);
                break;
        }
    }
}
