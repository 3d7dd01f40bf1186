package app.core;

import android.os.Handler;
import android.os.Message;

import kotlin.jvm.internal.Intrinsics;

/**
 * A toast's handler wrapped so that an exception while it shows the toast is swallowed (moved out
 * of MessageRouter, kind 1).
 */
public final class ToastHandlerGuard extends Handler {
    public Object target;

    public ToastHandlerGuard(Handler handler) {
        super();
        this.target = handler;
    }

    @Override
    public final void handleMessage(Message message) {
                Intrinsics.checkNotNullParameter(message, "msg");
                try {
                    ((Handler) this.target).handleMessage(message);
                    return;
                } catch (Exception unused) {
                    return;
                }
    }
}
