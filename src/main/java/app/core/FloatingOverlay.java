package app.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

/**
 * An overlay window of the app's own over a guest activity (SplashBannerOverlay): the subclass
 * says whether it takes focus and touches and may be dismissed, where it sits (its layout params
 * and gravity) and what it shows; dismiss() takes it off the activity again.
 */
public abstract class FloatingOverlay implements OverlayHandle {

    public final Activity activity;
    public final Context context;
    public final String unitId;
    public View contentView;

    public FloatingOverlay(Activity activity, String unitId) {
        this.activity = activity;
        this.context = activity;
        this.unitId = unitId;
    }

    public abstract boolean isFocusable();

    public abstract boolean isTouchable();

    public abstract boolean isDismissible();

    /** Fills the window's params; returns its gravity. */
    public abstract int applyLayoutParams(WindowManager.LayoutParams params);

    public abstract View createBackgroundView(Activity activity);

    public abstract View createContentView(Activity activity);

    /** Takes the overlay's window off the activity, if it is shown. */
    public void dismiss() {
        View view = this.contentView;
        this.contentView = null;
        if (view != null && view.isAttachedToWindow()) {
            activity.getWindowManager().removeViewImmediate(view);
        }
    }

    @Override
    public void close() {
        dismiss();
    }
}
