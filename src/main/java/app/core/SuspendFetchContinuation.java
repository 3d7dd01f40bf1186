/*
 * Continuation that, when resumed, stores the result, sets the top bit of bitField0 without
 * touching its lower bits, and calls owner.fetch again with null and itself.
 */
package app.core;

public final class SuspendFetchContinuation extends Continuation2 {
    public String name;
    public final ContinuationOwner owner;
    public Object result;
    public int bitField0;

    public SuspendFetchContinuation(final ContinuationOwner c, final Continuation2 continuation) {
        super(continuation);
        owner = c;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        this.result = o;
        bitField0 |= Integer.MIN_VALUE;
        return owner.fetch(null, this);
    }
}
