/*
 * Callback with two roles chosen by its constructor: one launches a block in a scope, and the
 * other logs an error and marks a LogState initialized. The constructors fill the same three
 * untyped fields with different kinds of object, so run works only on an instance built by the
 * first constructor and onSuccess only on one built by the second; the other pairing throws
 * ClassCastException.
 */
package app.core;

import android.util.Log;

import com.github.megatronking.stringfog.xor.StringFogImpl;

import java.io.Serializable;

public final class LoggingCallback implements ScopedTask, ResultListener {
    public final Object source;
    public final Object context;
    public final Serializable extra;

    /**
     * Builds the launching form: source is the cleanup handler, context the coroutine context, and
     * extra the suspend block to run.
     */
    public LoggingCallback(CleanupHandler source, CoroutineContext context, SuspendFunction2 suspendLambda) {
        this.source = source;
        this.context = context;
        extra = (ContinuationImpl) suspendLambda;
    }

    @Override
    public Object run(ExecutionContext callbackWrapper) {
        ScopeKey jobKey = ScopeKey.KEY;
        CleanupHandler handler = (CleanupHandler) source;
        // The handle stored under ScopeKey.KEY is wrapped in a runnable that is handed to the
        // wrapper's callback.
        ScopedHandle handle = (ScopedHandle) handler.get(jobKey);
        DispatchRunnable runnable = new DispatchRunnable(12, handle);
        EmptyHolder emptyHolder = EmptyHolder.INSTANCE;
        ContextCallback callback = callbackWrapper.callback;
        // Without a callback on the wrapper, the runnable is not delivered and the launch still
        // goes ahead.
        if (callback != null) {
            callback.accept(emptyHolder, runnable);
        }
        ServiceScope scope = CoroutineScopes.of(handler);
        LaunchBlock suspendLambda = new LaunchBlock((SuspendFunction2) (ContinuationImpl) extra, callbackWrapper, null);
        // The scope is derived from the same handler, and the block is launched with the stored
        // context.
        return CoroutineLauncher.launch(scope, null, (CoroutineContext) context, suspendLambda, 1);
    }

    @Override
    public void onSuccess(Object obj) {
        // The result must be null, since any other object fails the cast to Void.
        Void record = (Void) obj;
        ((LogState) this.source).initialized = true;
        byte[] prefixBytes = new byte[]{};
        StringFogImpl stringFogImpl = StringFogConfig.INSTANCE;
        String message = stringFogImpl.decrypt(prefixBytes, new byte[]{}) + ((String) context)
                + stringFogImpl.decrypt(new byte[]{}, new byte[]{})
                + ((String) extra);
        // The message is two decrypted strings set around the context text and the extra text,
        // logged at error level.
        Log.e(LogState.TAG, message);
    }

    public LoggingCallback(LogState source, String context, String extra) {
        this.source = source;
        this.context = context;
        this.extra = extra;
    }
}
