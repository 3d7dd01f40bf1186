/*
 * Forwards a child drawable's callback events to a TargetDrawable. Invalidation, scheduling and
 * unscheduling all act on the target itself, whichever drawable raised the event.
 */
package app.core;

import android.graphics.drawable.Drawable;

public final class DrawableCallbackProxy implements Drawable.Callback {
    public final TargetDrawable target;

    public DrawableCallbackProxy(TargetDrawable targetDrawable) {
        this.target = targetDrawable;
    }

    @Override
    public final void invalidateDrawable(Drawable drawable) {
        // The drawable argument is ignored, so any child change redraws the whole target.
        this.target.invalidateSelf();
    }

    @Override
    public final void scheduleDrawable(Drawable drawable, Runnable runnable, long j) {
        this.target.scheduleSelf(runnable, j);
    }

    @Override
    public final void unscheduleDrawable(Drawable drawable, Runnable runnable) {
        this.target.unscheduleSelf(runnable);
    }
}
