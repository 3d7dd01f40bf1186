/*
 * A continuation whose resume step rethrows a failed result and otherwise hands the result back
 * unchanged.
 */
package app.core;

public final class IdentityContinuation extends AbstractContinuation {
    public IdentityContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.throwOnFailure(result);
        return result;
    }
}
