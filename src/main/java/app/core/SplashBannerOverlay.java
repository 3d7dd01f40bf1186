/*
 * Banner overlay that is not focusable but can be touched and dismissed. It sits at the top
 * centre, 36 dp down, has no background view, and shows a shared VipAdView bound to this overlay's
 * unit id and a BannerOverlayAction callback.
 */
package app.core;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

public final class SplashBannerOverlay extends FloatingOverlay {
    @Override
    public boolean isFocusable() {
        return false;
    }

    @Override
    public boolean isTouchable() {
        return true;
    }

    @Override
    public boolean isDismissible() {
        return true;
    }

    @Override
    public int applyLayoutParams(WindowManager.LayoutParams params) {
        // The y offset is in pixels, converted from 36 dp so the gap follows the screen density.
        params.y = DensityUtil.dpToPx(context, 36);
        // Gravity.TOP | Gravity.CENTER_HORIZONTAL
        return 49;
    }

    @Override
    public View createBackgroundView(Activity activity) {
        return null;
    }

    @Override
    public View createContentView(final Activity act) {
        final String unitId = this.unitId;
        BannerOverlayAction callback = new BannerOverlayAction(0, this);
        // VipAdView.instance is reused and rebuilt only when it is missing or belongs to another
        // activity; the second check inside the lock stops two threads from both building it.
        if (VipAdView.instance == null || VipAdView.instance.getContext() != act) {
            synchronized (VipAdView.class) {
                if (VipAdView.instance == null || VipAdView.instance.getContext() != act) {
                    VipAdView.instance = new VipAdView(act, unitId, callback);
                }
            }
        }
        VipAdView vipView = VipAdView.instance;
        // A reused view still gets this overlay's unit id, in its packageName field, and this
        // overlay's callback, so the overlay that last created content wins.
        vipView.packageName = unitId;
        vipView.listener = callback;
        return VipAdView.instance;
    }

    public SplashBannerOverlay(Activity activity, String str) {
        super(activity, str);
    }
}
