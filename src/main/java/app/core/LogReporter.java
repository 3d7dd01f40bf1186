package app.core;

import android.os.RemoteException;
import android.util.Log;

import com.fennonor.aidl.IMainAppService;

/**
 * The guest side's event reporter: each report goes to the main app's service (the AIDL
 * getNetData command) while that service is bound; without it the report is only logged.
 */
public final class LogReporter {

    public static final String TAG = "LogReporter";
    public static final String STOP_MESSAGE = "stop";

    private static volatile LogReporter instance;

    public volatile boolean enabled;
    public volatile boolean stopped;
    public volatile boolean hostAttached;
    public String label = "";
    public String detail = "";

    private LogReporter() {
    }

    public static LogReporter getInstance() {
        if (instance == null) {
            synchronized (LogReporter.class) {
                if (instance == null) {
                    instance = new LogReporter();
                }
            }
        }
        return instance;
    }

    public void report(String message) {
        HostServiceClient client = HostServiceClient.getInstance();
        IMainAppService service = client.service;
        if (service == null) {
            Log.i(TAG, "not bound, dropped: " + message);
            return;
        }
        try {
            service.getNetData(message, client.resultListener);
        } catch (RemoteException e) {
            Log.w(TAG, "report failed", e);
        }
    }
}
