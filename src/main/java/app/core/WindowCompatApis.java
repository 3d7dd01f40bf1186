/*
 * Thin static wrappers around platform calls added in API 30: decor fitting, exit reasons,
 * shortcut queries and window inset animations. They fail on older releases, so callers must check
 * the SDK level first.
 */
package app.core;

import android.app.ActivityManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Insets;
import android.view.Window;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

import java.util.List;

public abstract class WindowCompatApis {

    public static void fitDecorToSystemWindows(Window window) {
        window.setDecorFitsSystemWindows(true);
    }

    public static List historicalExitReasons(ActivityManager am) {
        // A null package, pid 0 and max 0 ask for every recorded exit of packages under the
        // caller's UID.
        List historicalProcessExitReasons = am.getHistoricalProcessExitReasons(null, 0, 0);
        return historicalProcessExitReasons;
    }

    public static void checkCached(ShortcutInfo shortcutInfo) {
        // The boolean result is discarded; only the call itself happens.
        shortcutInfo.isCached();
    }

    public static WindowInsetsAnimation.Bounds newBounds(Insets insets, Insets insets2) {
        return new WindowInsetsAnimation.Bounds(insets, insets2);
    }

    // Flag 4 selects the pinned shortcuts.
    public static List pinnedShortcuts(ShortcutManager sm) {
        List shortcuts = sm.getShortcuts(4);
        return shortcuts;
    }

    public static WindowInsetsAnimation newAnimation(int i, Interpolator interpolator, long j) {
        return new WindowInsetsAnimation(i, interpolator, j);
    }
}
