package app.core;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

import top.bienvenido.mundo.manifest.MundoIntermediary;

/**
 * The engine's intermediary resolves the intent it was started with off the main thread
 * (PostTextTask kind 13): the same intent without the intermediary as its component goes to the
 * first activity that takes it, through MundoIntermediary.launchResolvedActivity on the main
 * thread. When nothing takes it, the intermediary closes.
 */
public final class IntermediaryResolveTask implements Runnable {

    public final MundoIntermediary activity;
    public final Intent hostIntent;

    public IntermediaryResolveTask(MundoIntermediary activity, Intent hostIntent) {
        this.activity = activity;
        this.hostIntent = hostIntent;
    }

    @Override
    public void run() {
        Intent primary = new Intent(hostIntent);
        primary.setComponent(null);
        List<ResolveInfo> found = activity.getPackageManager()
                .queryIntentActivities(primary, PackageManager.MATCH_DEFAULT_ONLY);
        if (found.isEmpty()) {
            activity.runOnUiThread(activity::finish);
            return;
        }
        ResolveInfo target = found.get(0);
        activity.runOnUiThread(() -> activity.launchResolvedActivity(
                primary, target.activityInfo.packageName, target.activityInfo, hostIntent));
    }
}
