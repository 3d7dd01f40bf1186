/*
 * Routes a view click to one of five behaviours chosen by kind, each casting target to the type
 * that behaviour needs. Kind 0 calls a() on a t1. Kind 1 may send a stored Message and then always
 * sends a message on the target's z handler. Kind 2 flips field f of an xL between 1 and 2, and
 * kind 3 toggles a SmoothCheckBox and animates it. Any other kind collapses an expanded item of a
 * Toolbar. kind and target are fixed at construction, so a mismatched pair fails with
 * ClassCastException on the first click.
 */
package app.core;

import android.animation.ValueAnimator;
import android.os.Message;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import com.torvenix.translation.common.widget.SmoothCheckBox;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((t1) this.target).a();
                return;
            case 1:
                H2 controller = (H2) this.target;
                Button button = controller.h;
                Message buttonMessage;
                Message message = null;
                // A copy is sent through Message.obtain only for a click on the view held in field
                // i, and only when k is non-null, so the stored k can be reused on later clicks;
                // other views send nothing here.
                if (view == controller.i && (buttonMessage = controller.k) != null) {
                    message = Message.obtain(buttonMessage);
                } else {
                    Button otherButton = controller.l;
                }
                if (message != null) {
                    message.sendToTarget();
                }
                // Sent on every click of this kind, whether or not a message went out above, with
                // what 1 and field b as obj.
                controller.z.obtainMessage(1, controller.b).sendToTarget();
                return;
            case 2:
                xL toggleTarget = (xL) this.target;
                int i = toggleTarget.f;
                // States 1 and 2 swap; any other value of f leaves the target untouched.
                if (i == 2) {
                    toggleTarget.g(1);
                    return;
                } else {
                    if (i == 1) {
                        toggleTarget.g(2);
                        return;
                    }
                    return;
                }
            case 3:
                SmoothCheckBox smoothCheckBox = (SmoothCheckBox) this.target;
                // toggle() runs first, so checked below already holds the new state; drawing and
                // drawProgress are reset before either animation starts.
                smoothCheckBox.toggle();
                smoothCheckBox.drawing = false;
                smoothCheckBox.drawProgress = 0.0f;
                if (smoothCheckBox.checked) {
                    // Now checked: a 1 to 0 animator runs for two thirds of the duration by
                    // integer division, so 300 gives 200 and 100 gives 66.
                    ValueAnimator outAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
                    outAnimator.setDuration((smoothCheckBox.animationDuration / 3) * 2);
                    outAnimator.setInterpolator(new LinearInterpolator());
                    outAnimator.addUpdateListener(new CheckBoxUpdateListener(smoothCheckBox, 0));
                    outAnimator.start();
                    // The scale dips to 0.8 and returns to 1 over the full duration, running
                    // alongside the first animator.
                    ValueAnimator outScaleAnimator = ValueAnimator.ofFloat(1.0f, 0.8f, 1.0f);
                    outScaleAnimator.setDuration(smoothCheckBox.animationDuration);
                    outScaleAnimator.setInterpolator(new LinearInterpolator());
                    outScaleAnimator.addUpdateListener(new CheckBoxUpdateListener(smoothCheckBox, 1));
                    outScaleAnimator.start();
                    // CheckBoxRunnable variant 1 is posted to run after the full duration, once
                    // both animators have had time to finish.
                    smoothCheckBox.postDelayed(new CheckBoxRunnable(smoothCheckBox, 1), smoothCheckBox.animationDuration);
                    return;
                }
                // Now unchecked: a 0 to 1 animator and the same scale dip both run for the full
                // duration, with listener variants 2 and 3 and no delayed runnable.
                ValueAnimator inAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
                inAnimator.setDuration(smoothCheckBox.animationDuration);
                inAnimator.setInterpolator(new LinearInterpolator());
                inAnimator.addUpdateListener(new CheckBoxUpdateListener(smoothCheckBox, 2));
                inAnimator.start();
                ValueAnimator inScaleAnimator = ValueAnimator.ofFloat(1.0f, 0.8f, 1.0f);
                inScaleAnimator.setDuration(smoothCheckBox.animationDuration);
                inScaleAnimator.setInterpolator(new LinearInterpolator());
                inScaleAnimator.addUpdateListener(new CheckBoxUpdateListener(smoothCheckBox, 3));
                inScaleAnimator.start();
                return;
            default:
                // Both the presenter in M and its field b may be null, and either one being null
                // means no action.
                dd0 presenter = ((Toolbar) this.target).M;
                IM expandedItem = presenter == null ? null : presenter.b;
                if (expandedItem != null) {
                    expandedItem.collapseActionView();
                    return;
                }
                return;
        }
    }
}
