/*
 * Runnable posted for a PopupController that does one of two things, chosen by the kind given at
 * construction. It either flushes pending panel-menu invalidations or shows the mode popup window.
 */
package app.core;

import android.view.View;

public final class PopupShowRunnable implements Runnable {
    public final int kind;
    public final PopupController controller;

    public PopupShowRunnable(PopupController popupController, int kind) {
        this.kind = kind;
        this.controller = popupController;
    }

    @Override
    public final void run() {
        View view;
        boolean shouldFade;
        switch (this.kind) {
            case 0:
                PopupController popupController = this.controller;
                // Feature bits are checked separately, so invalidateFeatures of 4097 (1 | 4096)
                // invalidates both panel 0 and panel 108.
                if ((popupController.invalidateFeatures & 1) != 0) {
                    popupController.invalidatePanelMenu(0);
                }
                if ((popupController.invalidateFeatures & 4096) != 0) {
                    popupController.invalidatePanelMenu(108);
                }
                // Resets the pending state, so later requests start from no bits and no posted
                // runnable.
                popupController.invalidatePosted = false;
                popupController.invalidateFeatures = 0;
                break;
            default:
                PopupController popupController2 = this.controller;
                popupController2.popupWindow.showAtLocation(popupController2.modeView, 55, 0, 0);
                // Any running fade is cancelled first, so two animations never drive the alpha at
                // once.
                Animator animator = popupController2.fadeAnimation;
                if (animator != null) {
                    animator.cancel();
                }
                // Fades in only once the decor is installed and the decor view is laid out;
                // otherwise the view is shown fully opaque and visible at once.
                if (popupController2.decorInstalled && (view = popupController2.decorView) != null && view.isLaidOut()) {
                    shouldFade = true;
                } else {
                    shouldFade = false;
                }
                if (shouldFade) {
                    popupController2.modeView.setAlpha(0.0f);
                    Animator fadeIn = ViewAnimatorFactory.animate(popupController2.modeView);
                    fadeIn.alpha(1.0f);
                    popupController2.fadeAnimation = fadeIn;
                    fadeIn.setListener(new TransitionAction(0, this));
                } else {
                    popupController2.modeView.setAlpha(1.0f);
                    popupController2.modeView.setVisibility(0);
                }
                break;
        }
    }
}
