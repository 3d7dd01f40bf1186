/*
 * Continuation for owner.load: when resumed it stores the result, sets the top bit of label and
 * calls load again with itself.
 */
package app.core;

public final class SuspendContinuation2 extends pg {
    public Object result;
    public int label;
    public final ImportedAppUtils owner;

    public SuspendContinuation2(ImportedAppUtils importedAppUtils, pg continuation) {
        super(continuation);
        this.owner = importedAppUtils;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is ORed in while the lower bits keep the step, so label 1 becomes
        // Integer.MIN_VALUE + 1.
        this.label |= Integer.MIN_VALUE;
        return this.owner.load(null, this);
    }
}
