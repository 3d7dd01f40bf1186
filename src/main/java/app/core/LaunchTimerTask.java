package app.core;

import android.app.Activity;
import android.os.RemoteException;
import android.util.Log;

import com.fennonor.aidl.IMainAppService;

import java.util.TimerTask;

/**
 * Fired once, five seconds after the first activity of a guest package was created: tells the
 * main app's service that the guest has started.
 */
public final class LaunchTimerTask extends TimerTask {

    public final Activity activity;
    public final String packageName;

    public LaunchTimerTask(Activity activity, String packageName) {
        this.activity = activity;
        this.packageName = packageName;
    }

    @Override
    public void run() {
        IMainAppService service = HostServiceClient.getInstance().service;
        if (service == null) {
            Log.i(HostServiceClient.TAG, "start of " + packageName + " not sent: not bound");
            return;
        }
        try {
            service.sendStartSuccess(packageName);
        } catch (RemoteException e) {
            Log.w(HostServiceClient.TAG, "sendStartSuccess failed", e);
        }
    }
}
