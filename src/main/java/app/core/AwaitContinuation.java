/*
 * A continuation node that finds the failure behind a finished wait by reading the state of the
 * job it waits on, with the parent job's cancellation cause as the fallback.
 */
package app.core;

public final class AwaitContinuation extends ContinuationBase {
    public final NonNullMarker continuation;

    /**
     * Uses the root cause of the waited job's state if that state has one, then the cause of a
     * completed failure, and otherwise the given job's own cancellation cause.
     */
    @Override
    public final Throwable extractFailure(CancellableJob cancellableJob) {
        Object obj = CancellableJob.stateUpdater.get(this.continuation);
        if (obj instanceof ContinuationState) {
            Throwable th = ((ContinuationState) obj).getRootCause();
            if (th != null) {
                return th;
            }
        }
        if (obj instanceof CompletedFailure) {
            return ((CompletedFailure) obj).cause;
        }
        return cancellableJob.getCancellationCause();
    }

    @Override
    public final String describe() {
        return "AwaitContinuation";
    }

    public AwaitContinuation(NonNullMarker continuation, Continuation continuation2) {
        super(1, continuation2);
        this.continuation = continuation;
    }
}
