package app.core;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.List;

/** Asks the package manager about other apps on the device. */
public abstract class PackageQueries {

    /** Whether any of the packages is installed. */
    public static boolean check(Context context, List<String> packageNames) {
        PackageManager pm = context.getPackageManager();
        for (String name : packageNames) {
            try {
                pm.getPackageInfo(name, 0);
                return true;
            } catch (PackageManager.NameNotFoundException | RuntimeException ignored) {
            }
        }
        return false;
    }
}
