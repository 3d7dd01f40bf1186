package app.core;

import android.animation.ValueAnimator;

/**
 * An animator's update listener, by kind: 2 moves the sandbox translation overlay's shimmer (the
 * placeholder of a text still being translated) to the animated offset and redraws it.
 */
public final class UpdateListenerDispatch implements ValueAnimator.AnimatorUpdateListener {

    public final int kind;
    public final Object target;

    public UpdateListenerDispatch(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (kind == 2) {
            SyncTranslateOverlayView view = (SyncTranslateOverlayView) target;
            view.shift = (Float) animation.getAnimatedValue();
            view.invalidate();
        }
    }
}
