/*
 * Animator listener adapter that keeps a reference to the ViewBounds it was constructed with.
 */
package app.core;

import android.animation.AnimatorListenerAdapter;

public final class BoundsAnimatorListener extends AnimatorListenerAdapter {
    private final ViewBounds mViewBounds;

    public BoundsAnimatorListener(ViewBounds mViewBounds2) {
        this.mViewBounds = mViewBounds2;
    }
}
