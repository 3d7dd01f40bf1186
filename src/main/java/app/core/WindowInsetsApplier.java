/*
 * Animates changes in window insets for a view. It keeps the last insets it saw. When a laid-out
 * view receives insets that differ in any type bit from 1 to 256, it builds a 160 ms animation for
 * the changed types, from the old bounds to the new. It then dispatches prepare and queues the
 * animation through PreDrawActions. Every path ends by forwarding the insets through
 * WindowInsetsUtils.forwardInsets.
 */
package app.core;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.animation.Interpolator;

import java.util.Objects;

public final class WindowInsetsApplier implements View.OnApplyWindowInsetsListener {

    public final InsetsCallback callback;

    /**
     * The baseline that incoming insets are compared against; it may be null until root insets
     * become available.
     */
    public WindowInsetsState lastInsets;

    public WindowInsetsApplier(View view, InsetsCallback insetsCallback) {
        this.callback = insetsCallback;
        // The baseline comes from the view's root insets, copied through a builder chosen by SDK
        // level: 30 and up, 29, or anything older.
        WindowInsetsState rootInsets = RootInsetsCompat.getRootWindowInsets(view);
        WindowInsetsState copy;
        if (rootInsets != null) {
            int sdkInt = Build.VERSION.SDK_INT;
            copy = (sdkInt >= 30 ? new InsetsBuilderApi30(rootInsets)
                    : sdkInt >= 29 ? new InsetsBuilderApi29(rootInsets) : new InsetsBuilderApi20(rootInsets)).build();
        } else {
            copy = null;
        }
        this.lastInsets = copy;
    }

    @Override // android.view.View.OnApplyWindowInsetsListener
    public WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        // Before the first layout there is nothing to animate, so the incoming insets only become
        // the new baseline.
        if (!view.isLaidOut()) {
            this.lastInsets = WindowInsetsState.fromPlatform(view, windowInsets);
            return WindowInsetsUtils.forwardInsets(view, windowInsets);
        }
        WindowInsetsState targetInsets = WindowInsetsState.fromPlatform(view, windowInsets);
        // A missing baseline is retried from the root insets; if it is still missing, the new
        // insets are adopted without any animation.
        if (this.lastInsets == null) {
            this.lastInsets = RootInsetsCompat.getRootWindowInsets(view);
        }
        if (this.lastInsets == null) {
            this.lastInsets = targetInsets;
            return WindowInsetsUtils.forwardInsets(view, windowInsets);
        }
        InsetsCallback taggedCallback = WindowInsetsUtils.getCallback(view);
        // Insets equal to the ones the view's tagged callback already dispatched are passed on
        // without starting another animation.
        if (taggedCallback != null && Objects.equals((WindowInsets) taggedCallback.dispatchedInsets, windowInsets)) {
            return WindowInsetsUtils.forwardInsets(view, windowInsets);
        }
        WindowInsetsState startInsets = this.lastInsets;
        // The mask walks single bits 1, 2, 4 up to 256. For example, if only bit 8 differs,
        // changedTypes ends as 8.
        int typeMask = 1;
        int changedTypes = 0;
        WindowInsetsType targetType;
        // Collect every inset type whose value differs from the last seen insets
        while (true) {
            targetType = targetInsets.impl;
            if (typeMask > 256) {
                break;
            }
            if (!targetType.getInsets(typeMask).equals(startInsets.impl.getInsets(typeMask))) {
                changedTypes |= typeMask;
            }
            typeMask <<= 1;
        }
        if (changedTypes == 0) {
            return WindowInsetsUtils.forwardInsets(view, windowInsets);
        }
        WindowInsetsState previousInsets = this.lastInsets;
        // When bit 8 changed, a larger new bottom picks the show interpolator and a smaller or
        // equal one the hide interpolator. Otherwise the default interpolator is used.
        Interpolator interpolator = (changedTypes & 8) != 0
                ? targetType.getInsets(8).bottom > previousInsets.impl.getInsets(8).bottom
                        ? WindowInsetsUtils.SHOW_IME_INTERPOLATOR
                        : WindowInsetsUtils.HIDE_IME_INTERPOLATOR
                : WindowInsetsUtils.DEFAULT_INTERPOLATOR;
        InsetsAnimationController controller = new InsetsAnimationController(changedTypes, interpolator, 160L);
        // The controller starts at fraction 0, and the animator runs from 0 to 1 over the
        // controller's duration.
        controller.impl.setFraction(0.0f);
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(controller.impl.getDurationMillis());
        EdgeInsets targetEdges = targetType.getInsets(changedTypes);
        EdgeInsets startEdges = previousInsets.impl.getInsets(changedTypes);
        // Each side's lower bound is the smaller of start and target and its upper bound the
        // larger. For example, bottoms of 0 and 300 give bounds 0 and 300.
        int minLeft = Math.min(targetEdges.left, startEdges.left);
        int targetTop = targetEdges.top;
        int startTop = startEdges.top;
        int minTop = Math.min(targetTop, startTop);
        int targetRight = targetEdges.right;
        int startRight = startEdges.right;
        int minRight = Math.min(targetRight, startRight);
        int targetBottom = targetEdges.bottom;
        int startBottom = startEdges.bottom;
        EdgeInsets lowerBound = EdgeInsets.of(minLeft, minTop, minRight, Math.min(targetBottom, startBottom));
        EdgeInsets upperBound = EdgeInsets.of(Math.max(targetEdges.left, startEdges.left), Math.max(targetTop, startTop),
                Math.max(targetRight, startRight), Math.max(targetBottom, startBottom));
        InsetsAnimationBounds bounds = new InsetsAnimationBounds(lowerBound, upperBound, 12, false);
        // Prepare is dispatched before the listeners are attached and before the animation is
        // queued for pre-draw.
        WindowInsetsUtils.dispatchOnPrepare(view, windowInsets, false);
        animator.addUpdateListener(new InsetsUpdateListener(controller, targetInsets, previousInsets, changedTypes, view));
        animator.addListener(new AnimationEndListener(view, 2, controller));
        PreDrawActions.add(view, new InsetsAnimationRunnable(view, controller, bounds, animator));
        // The target becomes the baseline at once, so the next dispatch is compared against the
        // final insets rather than an interpolated value.
        this.lastInsets = targetInsets;
        return WindowInsetsUtils.forwardInsets(view, windowInsets);
    }
}
