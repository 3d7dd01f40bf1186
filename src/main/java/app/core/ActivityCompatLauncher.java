package app.core;

import android.app.Activity;
import android.content.Intent;

/** Opens an installed app by its package, through its launcher activity. */
public final class ActivityCompatLauncher {

    private ActivityCompatLauncher() {
    }

    public static void launch(Activity activity, String packageName) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            activity.startActivity(intent);
        }
    }
}
