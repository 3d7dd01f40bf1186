/*
 * Picks an API client for a request from the installed Google Play services version. The version
 * code is 0 when the package is missing. A version below 204700000 with downloads allowed gets a
 * DownloadCallback. Any other case gets an ExecutionHandler, and the client is wrapped with the
 * logger and params in an ApiClientResult.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

public final class PlayServicesCheckTask extends ConnectionTask {
    public final ContextSupplier contextProvider;

    public PlayServicesCheckTask(ContextSupplier cp) {
        super(5);
        this.contextProvider = cp;
    }

    @Override
    public final Object execute(Object arg) {
        ApiClient client;
        RequestParams params = (RequestParams) arg;
        // The logger is keyed to the requesting package and shared by the handler and the result.
        LoggerFactory logger = LoggerFactoryProvider.create(params.getPackageName());
        boolean z = ApiClientResult.verbose;

        Context context = this.contextProvider.get();
        GmsSingletons.INSTANCE.getClass();
        AtomicBoolean atomicBoolean = GmsState.initialized;
        int versionCode = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("GooglePlayServicesUtil", "Google Play services is missing.");
        }
        // A missing package counts as version 0, so it takes the download path unless params
        // disable downloads.
        if (versionCode < 204700000 && !params.isDownloadDisabled()) {
            client = new DownloadCallback(context);
        } else {
            client = new ExecutionHandler(context, params, logger);
        }
        return new ApiClientResult(logger, client, params);
    }
}
