/*
 * Continuation frame that stores a suspended call's progress and re-enters SuspendCalls.execute
 * when it resumes.
 */
package app.core;

public final class CoroutineState extends Continuation2 {
    public Object result;
    public int label;
    public Request2 owner;
    public PendingItem continuation;

    public CoroutineState(ContinuationHandle continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, for example turning 2 into 0x80000002. This marks the frame
        // as resumed rather than freshly passed in.
        this.label |= Integer.MIN_VALUE;
        return SuspendCalls.execute(null, this);
    }
}
