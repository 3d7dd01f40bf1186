/*
 * Drawable constant state whose behaviour is chosen by kind: kind 0 wraps another ConstantState
 * and forwards to it, while other kinds produce drawables that keep this state object. New
 * drawables for kind 0 are wrapped so the inner drawable reports through the wrapper's callback.
 */
package app.core;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class DrawableStateWrapper extends Drawable.ConstantState {
    public final int kind;
    /**
     * Cast to Drawable.ConstantState only when kind is 0; for other kinds it is never read in this
     * class.
     */
    public final Object delegate;

    public DrawableStateWrapper(int kind, Object delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public boolean canApplyTheme() {
        // Kinds other than 0 use the framework default.
        switch(this.kind) {
            case 0: {
                return ((Drawable.ConstantState)delegate).canApplyTheme();
            }
            default: {
                return super.canApplyTheme();
            }
        }
    }

    @Override
    public final int getChangingConfigurations() {
        // Only kind 0 reports configuration changes; kind 1 and any other kind report none.
        switch(kind) {
            case 0: {
                return ((Drawable.ConstantState)delegate).getChangingConfigurations();
            }
            case 1: {
                return 0;
            }
            default:
                return 0;
        }
    }

    @Override
    public final Drawable newDrawable() {
        switch(this.kind) {
            case 0: {
                // Drawable.setCallback routes the inner drawable's invalidate and schedule
                // requests to the wrapper's callback object.
                WrappedDrawable wrapper = new WrappedDrawable(null);
                Drawable drawable = ((Drawable.ConstantState)this.delegate).newDrawable();
                wrapper.drawable = drawable;
                drawable.setCallback(wrapper.callback);
                return wrapper;
            }
            case 1: {
                // Non-zero kinds hand this state to the new drawable; the Resources overload below
                // does the same and ignores its argument.
                return new ConstantStateDrawable(this);
            }
            default: {
                return new SharedStateDrawable(this);
            }
        }
    }

    @Override
    public final Drawable newDrawable(Resources res) {
        switch(this.kind) {
            case 0: {
                WrappedDrawable wrapper = new WrappedDrawable(null);
                Drawable drawable = ((Drawable.ConstantState)this.delegate).newDrawable(res);
                wrapper.drawable = drawable;
                drawable.setCallback(wrapper.callback);
                return wrapper;
            }
            case 1: {
                return new ConstantStateDrawable(this);
            }
            default: {
                return new SharedStateDrawable(this);
            }
        }
    }

    @Override
    public Drawable newDrawable(Resources res, Resources.Theme theme) {
        switch(this.kind) {
            case 0: {
                WrappedDrawable wrapper = new WrappedDrawable(null);
                Drawable drawable = ((Drawable.ConstantState)this.delegate).newDrawable(res, theme);
                wrapper.drawable = drawable;
                drawable.setCallback(wrapper.callback);
                return wrapper;
            }
            default: {
                // For non-zero kinds the framework default is used, which falls back to
                // newDrawable(res) and so reaches that method's kind switch.
                return super.newDrawable(res, theme);
            }
        }
    }
}
