package app.core;

import android.os.Handler;
import android.os.Message;

import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps a toast's own handler so that an exception while showing the toast (e.g. its window is
 * gone) is swallowed. ToastUtils puts it in place. (Moved out of MessageRouter, case 1.)
 */
public final class SafeToastHandler extends Handler {
    public Object target;

    public SafeToastHandler(Handler handler) {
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
