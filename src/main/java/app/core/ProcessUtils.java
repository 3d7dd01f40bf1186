/*
 * Decides whether the calling process is the app's main process by comparing its process name with
 * the package name. On API 28 and later the name comes from Application.getProcessName. Older
 * versions search ActivityManager's running processes for the entry with the current pid.
 */
package app.core;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.Process;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public abstract class ProcessUtils {

    public static boolean isMainProcess(ContextWrapper context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Intrinsics.areEqual(Application.getProcessName(), context.getPackageName());
        }
        // "activity" is the Context.ACTIVITY_SERVICE key.
        Object systemService = context.getSystemService("activity");
        // A missing or unexpected service leaves processName null, and a null compares unequal to
        // a non-null package name, giving false.
        ActivityManager activityManager = systemService instanceof ActivityManager ? (ActivityManager) systemService : null;
        String processName = null;
        if (activityManager != null) {
            int myPid = Process.myPid();
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
            // getRunningAppProcesses can return null, which again leaves processName null.
            if (runningAppProcesses != null) {
                // The first process entry with this process id names the current process.
                for (ActivityManager.RunningAppProcessInfo info : runningAppProcesses) {
                    if (info.pid == myPid) {
                        processName = info.processName;
                        break;
                    }
                }
            }
        }
        return Intrinsics.areEqual(processName, context.getPackageName());
    }
}
