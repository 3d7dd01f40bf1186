/*
 * Turns an HTTP call into either a plain call object or a suspending result. Mode 0 returns
 * whatever the source creates. Any other mode takes the last argument as the caller's Continuation
 * and enqueues the call. It then suspends on a cancellable continuation until the call's callback
 * completes it.
 */
package app.core;

public final class SuspendAwaitAdapter extends BaseCallAdapter {
    public final int mode;
    public final CallSource source;

    public SuspendAwaitAdapter(RequestFactory requestFactory, ResponseType responseType, Converter converter, CallSource callSource, int mode) {
        super(requestFactory, responseType, converter);
        this.mode = mode;
        this.source = callSource;
    }

    @Override
    public final Object execute(HttpCall httpCall, Object[] objArr) {
        CallSource callSource = this.source;
        switch (this.mode) {
            case 0:
                return callSource.createCall(httpCall);
            default:
                Call call = (Call) callSource.createCall(httpCall);
                // Suspending callers pass their Continuation as the final argument, so in this
                // mode objArr must not be empty.
                Continuation continuation = (Continuation) objArr[objArr.length - 1];
                Object result;
                try {
                    ContinuationBase cancellableContinuationImpl = new ContinuationBase(1, ContinuationIntercepted.intercepted(continuation));
                    cancellableContinuationImpl.initCancellability();
                    // Cancelling the coroutine runs CancelOnCompletion with this call, tying the
                    // request to the coroutine's lifetime.
                    cancellableContinuationImpl.invokeOnCancellation(new CancelOnCompletion(call, 2));
                    call.enqueue(new MultiAdapter(15, cancellableContinuationImpl));
                    // getResult yields the value if it is already available, or the suspended
                    // marker if it is not.
                    result = cancellableContinuationImpl.getResult();
                    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                } catch (Exception e) {
                    // A setup failure is delivered through the caller's continuation instead of
                    // being thrown, and the caller receives the suspended marker.
                    CoroutineAwaitKt.dispatchException(e, continuation);
                    result = CoroutineSingletons.COROUTINE_SUSPENDED;
                }
                return result;
        }
    }
}
