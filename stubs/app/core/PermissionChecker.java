/*
 * Stand-in for the virtual-app engine (the engine core is not rebuilt here; the app names the
 * engine's classes in app.core). The engine's launch-intent builder. The engine would wrap a guest activity's intent for one
 * of its stub activities; this stand-in runs guest apps as the installed apps themselves (like
 * OverlayWindowManager), so the intent stays as it is.
 */
package app.core;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.IBinder;

public final class PermissionChecker {

    public static final PermissionChecker instance = new PermissionChecker();

    private PermissionChecker() {
    }

    public static Intent getLaunchIntent(Intent intent, String packageName, IBinder resultTo, ActivityInfo info) {
        return intent;
    }
}
