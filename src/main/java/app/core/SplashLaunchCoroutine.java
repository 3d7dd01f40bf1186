/*
 * A Kotlin coroutine state machine for SplashActivity that suspends in repeatOnLifecycle, which
 * runs a SplashBlock for the activity while it is at least STARTED. label records the resume
 * point: 0 on first entry, 1 after resuming from that call, and any other value throws
 * IllegalStateException.
 */
package app.core;

import com.torvenix.aitranslation.SplashActivity;

public final class SplashLaunchCoroutine extends SuspendLambda implements SuspendFunction2 {
    public final SplashActivity activity;
    public int label;

    public SplashLaunchCoroutine(SplashActivity splashActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = splashActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each launch gets a fresh instance, so label starts at 0 and the activity is carried
        // over.
        return new SplashLaunchCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SplashLaunchCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = this.label;
        if (i == 0) {
            // Rethrows a failure carried in the incoming result before any work starts.
            ResultUtils.throwOnFailure(obj);
            LifecycleState state = LifecycleState.STARTED;
            SplashActivity activity = this.activity;
            SplashBlock splashBlock = new SplashBlock(activity, null);
            // label is set before the call, so a resume after suspension goes to the else branch
            // instead of starting the block again.
            this.label = 1;
            // Passing the suspension marker up lets the caller resume this coroutine later.
            if (RepeatOnLifecycle.repeatOnLifecycle(activity, state, splashBlock, this) == suspended) {
                return suspended;
            }
        } else {
            if (i != 1) {
                throw new IllegalStateException(Cipher2.stringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            ResultUtils.throwOnFailure(obj);
        }
        return Unit.INSTANCE;
    }
}
