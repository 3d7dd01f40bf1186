package app.core;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.fennonor.aidl.IMainAppService;
import com.fennonor.aidl.IResultListener;

/**
 * The guest side's client of the main app's service (com.fennonor.aidl.PluginModifierService):
 * GameLifecycleCallBackImpl binds it with {@link #action} and {@link #connection}; the bound
 * service takes the guest's commands, and {@link #resultListener} gets its answers.
 */
public final class HostServiceClient {

    public static final String TAG = "HostServiceClient";

    private static volatile HostServiceClient instance;

    /** The action that PluginModifierService.onBind checks (hidden in this copy, as there). */
    public final String action = StringFogDecoder.decryptString(new byte[]{}, new byte[]{});

    public volatile IMainAppService service;
    public String hostPackageName;
    public String packageName;
    public String appLabel;

    public final IResultListener resultListener = new IResultListener.Stub() {
        @Override
        public void netDataCallBack(String key, String data) {
            Log.i(TAG, "netDataCallBack " + key + ": " + data);
        }
    };

    public final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = IMainAppService.Stub.asInterface(binder);
            Log.i(TAG, "connected to " + name);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
            Log.i(TAG, "disconnected from " + name);
        }
    };

    private HostServiceClient() {
    }

    public static HostServiceClient getInstance() {
        if (instance == null) {
            synchronized (HostServiceClient.class) {
                if (instance == null) {
                    instance = new HostServiceClient();
                }
            }
        }
        return instance;
    }
}
