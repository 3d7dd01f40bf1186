/*
 * Thin helpers around an activity's back-invocation dispatcher: fetch it, register a callback that
 * forwards to a popup, and unregister that callback later.
 */
package app.core;

import android.app.Activity;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

public abstract class BackCompat {
    public static OnBackInvokedDispatcher getDispatcher(Activity activity) {
        return activity.getOnBackInvokedDispatcher();
    }

    /**
     * Returns the adapter so the caller can keep it and pass it to unregisterCallback; the
     * dispatcher argument must be an OnBackInvokedDispatcher or the cast throws.
     */
    public static OnBackInvokedCallback registerCallback(Object dispatcher, PopupController popup) {
        Objects.requireNonNull(popup);
        BackCallbackAdapter invokedCallback = new BackCallbackAdapter(0, popup);
        ApiCompat.registerBackCallback(((OnBackInvokedDispatcher)dispatcher), invokedCallback);
        return invokedCallback;
    }

    public static void unregisterCallback(Object dispatcher, Object callback) {
        OnBackInvokedCallback backCallback = ApiCompat.toBackCallback(callback);
        ((OnBackInvokedDispatcher)dispatcher).unregisterOnBackInvokedCallback(backCallback);
    }
}
