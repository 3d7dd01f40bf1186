package app.core;

import android.view.Choreographer;

import java.lang.ref.WeakReference;

/**
 * Drives a LoadingDrawable from Choreographer frames: while not stopped, each frame moves the
 * drawable one step per FRAME_MILLIS that passed since the last step, then asks for a frame
 * FRAME_MILLIS later (no frame is asked for in between, so an idle main looper stays idle).
 * Its owner starts it with stopped = false, lastFrameTime = 0, reset(), postFrameCallback(this),
 * and stops it with stopped = true, reset(). It stops by itself once the drawable is gone.
 */
public final class FrameAnimator implements Choreographer.FrameCallback {
    public static final long FRAME_MILLIS = 80L;

    public final Choreographer choreographer = Choreographer.getInstance();
    public final WeakReference<LoadingDrawable> callbackRef;
    public boolean stopped = true;
    /** Frame time (ns) of the last step; 0 = not started, the next frame only sets it. */
    public long lastFrameTime;

    public FrameAnimator(LoadingDrawable drawable) {
        callbackRef = new WeakReference<>(drawable);
    }

    /** Drops the frame already asked for, so that at most one is pending. */
    public void reset() {
        choreographer.removeFrameCallback(this);
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        if (stopped) return;
        LoadingDrawable drawable = callbackRef.get();
        if (drawable == null) {
            stopped = true;
            return;
        }
        long frameNanos = FRAME_MILLIS * 1_000_000L;
        if (lastFrameTime == 0L) {
            lastFrameTime = frameTimeNanos;
        } else if (frameTimeNanos - lastFrameTime >= frameNanos) {
            long steps = (frameTimeNanos - lastFrameTime) / frameNanos;
            lastFrameTime += steps * frameNanos;
            drawable.advance(steps);
        }
        choreographer.postFrameCallbackDelayed(this, FRAME_MILLIS);
    }
}
