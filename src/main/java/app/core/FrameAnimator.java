package app.core;

import android.graphics.drawable.Drawable;
import android.view.Choreographer;

import java.lang.ref.WeakReference;

/** Steps a LoadingDrawable one frame per display frame until stopped. */
public final class FrameAnimator implements Choreographer.FrameCallback {
    public final Choreographer choreographer = Choreographer.getInstance();
    public final WeakReference<Drawable> callbackRef;
    public boolean stopped = true;
    public long lastFrameTime;
    public int frame;

    public FrameAnimator(Drawable drawable) {
        this.callbackRef = new WeakReference<>(drawable);
    }

    /** Back to the first frame; a pending frame callback is dropped. */
    public void reset() {
        frame = 0;
        choreographer.removeFrameCallback(this);
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        if (stopped) {
            return;
        }
        lastFrameTime = frameTimeNanos;
        frame++;
        Drawable drawable = callbackRef.get();
        if (drawable == null) {
            return;
        }
        drawable.invalidateSelf();
        choreographer.postFrameCallback(this);
    }
}
