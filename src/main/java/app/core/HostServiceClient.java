package app.core;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.fennonor.aidl.IMainAppService;
import com.fennonor.aidl.IResultListener;
import com.fennonor.aidl.PluginModifierService;
import com.google.gson.reflect.TypeToken;
import com.market.synctranslate.translation.TranslationResult;

import java.lang.ref.Reference;
import java.util.List;

/**
 * The guest side's client of the main app's service (com.fennonor.aidl.PluginModifierService):
 * GameLifecycleCallBackImpl binds it with {@link #action} and {@link #connection}; the bound
 * service takes the guest's commands, and {@link #resultListener} gets its answers (the service
 * answers the listener of the last command) and hands each to the part that uses it. The answer
 * with the time last online has no reader on the guest side: it is only logged.
 */
public final class HostServiceClient {

    public static final String TAG = "HostServiceClient";

    private static volatile HostServiceClient instance;

    /** The action that PluginModifierService.onBind checks (a hidden string there). */
    public final String action = PluginModifierService.ACTION;

    public volatile IMainAppService service;
    public String hostPackageName;
    public String packageName;
    public String appLabel;
    /** The hosted app's translate request waiting for its AI text (BridgeTranslateTask). */
    public volatile TranslateResultPoster pendingTranslation;

    public final IResultListener resultListener = new IResultListener.Stub() {
        @Override
        public void netDataCallBack(String key, String data) {
            Log.i(TAG, "netDataCallBack " + key + ": " + data);
            // by the service's answer keys (hidden strings there): AI text to the hosted app's
            // request, translation results to the bubbles, a watched reward ad to the countdown
            if (key.equals(PluginModifierService.KEY_AI) || key.equals(PluginModifierService.KEY_AI_FAILED)) {
                TranslateResultPoster request = pendingTranslation;
                if (request != null) {
                    request.deliver(data);
                }
            } else if (key.equals(PluginModifierService.KEY_TRANSLATION) || key.equals(PluginModifierService.KEY_TRANSLATION_FAILED)) {
                List<TranslationResult> results = JsonHolder.gson.fromJson(data, new TypeToken<List<TranslationResult>>() { }.getType());
                MainHandler.handler.post(() -> TranslationBubbleOverlay.getInstance(AppContextHolder.context)
                        .showOverlays(results, !IntervalController.getInstance().realtimeOffline));
            } else if (key.equals(PluginModifierService.KEY_REWARD_ADDED)) {
                MainHandler.handler.post(() -> {
                    Reference ref = TranslationManager.getInstance().activityRef;
                    CountdownView view = ref == null ? null : (CountdownView) ref.get();
                    if (view != null) {
                        view.updateCountdown();
                    }
                });
            }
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
