/*
 * Bound callable reference whose invoke launches the receiver CallbackHolder's callback with a
 * value. The stored $arity id decides how that value is taken from the second argument.
 */
package app.core;

public final class ErrorCallbackAction extends BoundMember implements Function3 {
    public final int $arity;

    public ErrorCallbackAction(int arity, Object receiver, Class owner, String name, String signature, int flags, int id) {
        super(arity, receiver, owner, name, signature, flags);
        // The id, not the arity parameter, is stored in $arity and picks the branch in invoke.
        this.$arity = id;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.$arity) {
            case 0:
                Throwable th = (Throwable) obj;
                CallbackHolder callbackHolder = (CallbackHolder) this.receiver;
                SuspendFunction1 suspendFunction1 = callbackHolder.callback;
                Intrinsics.checkNotNull(suspendFunction1);
                // Branch 0 passes the second argument straight through; the callback must be
                // non-null.
                CallbackLauncher.launch(suspendFunction1, obj2, (CleanupHandler) obj3);
                return Unit.INSTANCE;
            default:
                Throwable th2 = (Throwable) obj;
                Object value = ((ValueBox) obj2).value;
                CallbackHolder callbackHolder2 = (CallbackHolder) this.receiver;
                SuspendFunction1 suspendFunction12 = callbackHolder2.callback;
                Intrinsics.checkNotNull(suspendFunction12);
                // Other ids unwrap a ValueBox; a FailureMarker value becomes null, so the
                // following check rejects it rather than launching the callback with a failure.
                if (value instanceof FailureMarker) {
                    value = null;
                }
                Intrinsics.checkNotNull(value);
                CallbackLauncher.launch(suspendFunction12, value, (CleanupHandler) obj3);
                return Unit.INSTANCE;
        }
    }
}
