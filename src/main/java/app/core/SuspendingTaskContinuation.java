/*
 * A continuation frame for SuspendingTask: it stores the resumed result and re-enters the owner's
 * resume with itself.
 */
package app.core;

public final class SuspendingTaskContinuation extends Continuation2
{
    public int label;
    public Object result;
    public final SuspendingTask owner;
    
    public SuspendingTaskContinuation(final SuspendingTask owner, final Continuation2 continuation2) {
        super(continuation2);
        this.owner = owner;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Sets the sign bit of label and leaves the lower bits unchanged, before owner.resume
        // receives this frame.
        this.label |= Integer.MIN_VALUE;
        return this.owner.resume(this);
    }
}
