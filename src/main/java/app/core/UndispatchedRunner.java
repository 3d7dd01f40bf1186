/*
 * Runs a suspend block right away on the calling thread and then completes the given job with its
 * outcome.
 */
package app.core;

public abstract class UndispatchedRunner {
    public static final Object runUndispatched(ResumableJob resumableJob, ResumableJob resultStack, SuspendFunction2 block) {
        Object result;
        try {
            result = block.invoke(resultStack, resumableJob);
        } catch (Throwable e) {
            // A thrown exception becomes a CompletedFailure result, so it goes through tryResume
            // like a normal value.
            result = new CompletedFailure(e, false);
        }
        Object coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        if (result != coroutine_SUSPENDED) {
            Object value = resumableJob.tryResume(result);
            // The marker means the job cannot finish yet, so the caller is told the job is
            // suspended.
            if (value == ResultWrapper.UNDISPATCHED_MARKER) return coroutine_SUSPENDED;
            if (value instanceof CompletedFailure) {
                // A failed completion is rethrown with its original type.
                throw rethrowUnchecked(((CompletedFailure) value).cause);
            }
            return ResultWrapper.unwrap(value);
        }
        return coroutine_SUSPENDED;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
