/*
 * Continuation for SuspendCalls.invoke: invokeSuspend stores the resume value in result, sets the
 * sign bit of label, then calls SuspendCalls.invoke again, passing itself.
 */
package app.core;

public final class SuspendContinuation extends ContinuationBase {
    public SuspendState state;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SuspendCalls.invoke(null, null, this);
    }

    public SuspendContinuation(ContinuationHandle continuation) {
        super(continuation);
    }
}
