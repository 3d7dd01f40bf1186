package app.core;

import android.os.Handler;
import android.os.Message;

import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps a toast's own handler (ToastUtils.hookToastHandler) and swallows what it throws (a toast
 * shown for a window that is already gone). Moved out of MessageRouter (its case 1).
 */
public final class SafeToastHandler extends Handler {
    public Object target;

    public SafeToastHandler(Handler target) {
        super();
        this.target = target;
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
