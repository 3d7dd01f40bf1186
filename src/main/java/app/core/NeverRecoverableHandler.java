/*
 * Wraps a delegate handler but reports every cause, including null, as not recoverable.
 */
package app.core;

public final class NeverRecoverableHandler extends RecoverableHandlerBase {
    public NeverRecoverableHandler(RecoverableHandlerSource delegate) {
        super(delegate);
    }

    @Override
    public final boolean canRecover(Throwable cause) {
        return false;
    }
}
