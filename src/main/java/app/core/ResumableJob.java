/*
 * Coroutine that passes results on to a stored Resumable. resumeCancellable goes through the
 * intercepted continuation via CancellableResume, while resumeDirectly calls resumeWith on the
 * stored one. getCallerFrame exposes the stored one for frame walking when it is a StackFrame.
 */
package app.core;

public class ResumableJob extends CoroutineBase implements StackFrame {
    public final Resumable completion;

    public ResumableJob(Resumable continuation, CleanupHandler cleanupHandler) {
        super(cleanupHandler, true);
        this.completion = continuation;
    }

    @Override
    public final boolean isTrackingEnabled() {
        return true;
    }

    @Override
    public void resumeCancellable(Object value) {
        Resumable intercepted = ContinuationIntercepted.intercepted(this.completion);
        CancellableResume.resume(ResultMapper.toResult(value), intercepted);
    }

    @Override
    public void resumeDirectly(Object result) {
        this.completion.resumeWith(ResultMapper.toResult(result));
    }

    @Override
    public final StackFrame getCallerFrame() {
        Resumable cont = this.completion;
        // Returns null when the stored continuation is not a StackFrame, which ends the chain of
        // caller frames.
        return cont instanceof StackFrame ? (StackFrame) cont : null;
    }
}
