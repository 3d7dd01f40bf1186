/*
 * Runnable that registers a GameLifecycleCallBackImpl for activity lifecycle events. It registers
 * on the application context of the given Application's base context. Both branches of the mode
 * switch do the same work except for the log text: "onCreate1:" for mode 0 and "onCreate2:" for
 * any other value. Each branch logs at error level with a tag from StringFogDecoder.decryptString,
 * null-checks the context with Intrinsics.checkNotNull, then casts it to Application and registers
 * the callback.
 */
package app.core;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.torvenix.translation.common.sandbox.GameLifecycleCallBackImpl;

import kotlin.jvm.internal.Intrinsics;

public final class LifecycleRegistrar implements Runnable {
    /**
     * Chooses only the log prefix: 0 selects the first branch and any other value selects the
     * default.
     */
    public final int mode;
    public final Application application;
    public final GameLifecycleCallBackImpl callback;

    public LifecycleRegistrar(Application application, GameLifecycleCallBackImpl gameLifecycleCallBackImpl, int opCode) {
        this.mode = opCode;
        this.application = application;
        this.callback = gameLifecycleCallBackImpl;
    }

    @Override
    public final void run() {
        Application executeQueuedOperation = this.application;
        switch (mode) {
            case 0: {
                byte[] decodeStringBytes = new byte[]{};
                byte[] decodeStringBytes2 = new byte[]{};
                String className = StringFogDecoder.decryptString(decodeStringBytes, decodeStringBytes2);

                String str3 = "onCreate1:" + executeQueuedOperation;

                Log.e(className, str3);
                // Registration goes to the context returned by the base context's
                // getApplicationContext, not to application directly. The cast fails with
                // ClassCastException if that context is not an Application.
                Context applicationContext = executeQueuedOperation.getBaseContext().getApplicationContext();
                // checkNotNull throws when the context is null, so registration never runs on a
                // null context.
                Intrinsics.checkNotNull(applicationContext, StringFogDecoder.decryptString(new byte[]{}, new byte[]{}));
                ((Application) applicationContext).registerActivityLifecycleCallbacks(callback);
                return;
            }
            default: {
                byte[] decodeStringBytes3 = new byte[]{};
                byte[] decodeStringBytes4 = new byte[]{};
                String className2 = StringFogDecoder.decryptString(decodeStringBytes3, decodeStringBytes4);

                String str2 = "onCreate2:" + executeQueuedOperation;

                Log.e(className2, str2);
                // Same steps as mode 0, including the cast and null check.
                Context applicationContext = executeQueuedOperation.getBaseContext().getApplicationContext();
                Intrinsics.checkNotNull(applicationContext, StringFogDecoder.decryptString(new byte[]{}, new byte[]{}));
                ((Application) applicationContext).registerActivityLifecycleCallbacks(callback);
                return;
            }
        }
    }
}
