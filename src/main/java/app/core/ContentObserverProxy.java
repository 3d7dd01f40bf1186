/*
 * Proxy invocation handler that inspects each intercepted call before passing it on to ProxyBase.
 * It reads a Uri or Uri array, an IContentObserver and a self-notification flag from the
 * arguments. For each non-null Uri it schedules an ObserverNotification on BackgroundExecutor. Any
 * failure in that step is swallowed, so the delegated call still runs.
 */
package app.core;

import android.database.IContentObserver;
import android.net.Uri;

import java.lang.reflect.Method;

public final class ContentObserverProxy extends ProxyBase {
    public ContentObserverProxy() {
        super(3);
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) {
        try {
            // The sixth argument is replaced with a fixed value.
            if (args.length >= 6) {
                args[5] = 22;
            }
            IContentObserver observer = (IContentObserver) args[1];
            boolean wantsSelfNotifications = (Boolean) args[2];
            // The flag picks the shape of the first argument; array entries get a final
            // ObserverNotification argument of 0, a single Uri gets 1.
            if (BuildFlags.usesUriArray) {
                Uri[] uris = (Uri[]) args[0];
                if (uris != null) {
                    for (Uri uri : uris) {
                        BackgroundExecutor.INSTANCE.execute(new ObserverNotification(uri, observer, wantsSelfNotifications, 0));
                    }
                }
            } else {
                Uri uri = (Uri) args[0];
                if (uri != null) {
                    BackgroundExecutor.INSTANCE.execute(new ObserverNotification(uri, observer, wantsSelfNotifications, 1));
                }
            }
        } catch (Throwable ignored) {
        }
        return super.invoke(proxy, method, args);
    }
}
