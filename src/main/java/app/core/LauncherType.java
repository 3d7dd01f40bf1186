package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

/**
 * What the default home screen is: 0 none found, 1 a launcher that pins shortcuts as asked, 2 a
 * vendor launcher that refuses pin requests until the user allows "create desktop shortcuts" for
 * the app in the system settings.
 */
public final class LauncherType {

    private static final String[] NEEDS_PERMISSION = {
            "com.miui.home", "com.huawei.android.launcher", "com.hihonor.android.launcher",
            "com.oppo.launcher", "com.bbk.launcher2", "com.vivo.launcher"
    };

    private LauncherType() {
    }

    public static int getType(Context context) {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ResolveInfo info = context.getPackageManager().resolveActivity(home, 0);
        if (info == null || info.activityInfo == null) {
            return 0;
        }
        for (String launcher : NEEDS_PERMISSION) {
            if (launcher.equals(info.activityInfo.packageName)) {
                return 2;
            }
        }
        return 1;
    }
}
