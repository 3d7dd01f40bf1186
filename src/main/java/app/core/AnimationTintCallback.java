/*
 * Keeps an animated drawable tinted from the tint state of a shared DrawableHolder. At animation
 * start it applies the single color for the current drawable state, and at the end it restores the
 * full color state list.
 */
package app.core;

import android.content.res.ColorStateList;
import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

public final class AnimationTintCallback extends Animatable2.AnimationCallback {
    public final DrawableHolder holder;

    public AnimationTintCallback(DrawableHolder drawableHolder) {
        super();
        this.holder = drawableHolder;
    }

    @Override
    public final void onAnimationEnd(Drawable drawable) {
        TintState tintState = this.holder.tintState;
        ColorStateList colorStateList = tintState.tintList;
        if (colorStateList != null) {
            drawable.setTintList(colorStateList);
        }
    }

    @Override
    public final void onAnimationStart(Drawable drawable) {
        TintState tintState = this.holder.tintState;
        ColorStateList colorStateList = tintState.tintList;
        if (colorStateList != null) {
            // Falls back to the list's default color when no entry matches the saved drawable
            // state.
            drawable.setTint(colorStateList.getColorForState(tintState.drawableState, colorStateList.getDefaultColor()));
        }
    }
}
