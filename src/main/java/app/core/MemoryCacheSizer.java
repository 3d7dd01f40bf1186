/*
 * Sets a starting memory cache scale from the API level and RAM class, and builds a MultiBridge
 * from the display metrics.
 */
package app.core;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

public final class MemoryCacheSizer {
    /**
     * The value is 4 below API 26 (Android O) and 1 from API 26 on.
     */
    public static final int defaultScale = android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? 4 : 1;
    public final ActivityManager activityManager;
    public final Context context;
    public float scale;
    public final MultiBridge memoryCache;

    public MemoryCacheSizer(Context context) {
        this.scale = defaultScale;
        this.context = context;
        this.activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        android.util.DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        this.memoryCache = new MultiBridge(16, displayMetrics);
        // On API 26 and above, low-RAM devices override the scale to 0.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && this.activityManager.isLowRamDevice()) {
            this.scale = 0.0f;
        }
    }
}
