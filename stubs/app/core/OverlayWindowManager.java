/*
 * Stand-in for the virtual-app engine's window manager (the engine core is not rebuilt here; the
 * app names the engine's classes in app.core). openPackage "runs" an app of the sandbox by starting
 * the installed app's own launch intent, and reports the guest's start (state 0) to the app's
 * state listener ({@link SandboxLifecycle#stateListener}).
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public final class OverlayWindowManager {

    static final OverlayWindowManager INSTANCE = new OverlayWindowManager();

    private OverlayWindowManager() {
    }

    /** Starts packageName's launcher activity; false when there is no such app to start. */
    public boolean openPackage(String packageName) {
        Context context = AppContextHolder.get();
        Intent launch = packageName == null || packageName.isEmpty()
                ? null : context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch == null) {
            Log.w("OverlayWindowManager", "no app to open: '" + packageName + "'");
            return false;
        }
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(launch);
        SandboxLifecycle.reportState(0);
        return true;
    }
}
