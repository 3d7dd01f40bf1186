/*
 * Suspend state machine that, for a MainActivity, runs an ActivityBlock through RepeatOnLifecycle
 * at the STARTED lifecycle state. create makes a fresh instance for the same activity, and invoke
 * creates one and starts it with Sg0.a.
 */
package app.core;

import com.torvenix.aitranslation.MainActivity;

public final class StartFlowCoroutine extends v90 implements SuspendFunction2 {

    public final MainActivity activity;
    /**
     * 0 before the first run and 1 after repeatOnLifecycle has been called; any other value is
     * rejected.
     */
    public int state;

    public StartFlowCoroutine(MainActivity activity, ng continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final ng create(Object value, ng continuation) {
        return new StartFlowCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((StartFlowCoroutine) create((Ng) scope, (ng) continuation)).invokeSuspend(Sg0.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int i = this.state;
        Og suspended = Og.COROUTINE_SUSPENDED;
        if (i == 0) {
            ResultUtils.throwOnFailure(result);
            LifecycleState lifecycleState = LifecycleState.STARTED;
            MainActivity mainActivity = this.activity;
            ActivityBlock block = new ActivityBlock(mainActivity, null);
            // Set before the call so that a resumption after suspension enters the state 1 branch
            // instead of starting again.
            this.state = 1;
            if (RepeatOnLifecycle.repeatOnLifecycle(mainActivity, lifecycleState, block, this) == suspended) {
                return suspended;
            }
        } else if (i == 1) {
            // Resumed after suspension: a failed result is rethrown, otherwise the coroutine
            // completes with Sg0.a.
            ResultUtils.throwOnFailure(result);
        } else {
            // Unknown state: throws IllegalStateException with a message that
            // Cipher2.INSTANCE.decrypt builds from these two byte arrays.
            byte[] data = {33, -9, 118, 103, 119, 63, -107, -62, 101, -28, 127, 120, 34, 38, -97, -59, 98, -12, 127,
                    109, 56, 57, -97, -62, 101, -1, 116, 125, 56, 32, -97, -59, 98, -31, 115, 127, 63, 107, -103,
                    -115, 48, -7, 111, 127, 62, 37, -97};
            byte[] key = {28, -118, 1, 75, 22, 117, -36, -60};
            String errorMessage = Cipher2.INSTANCE.decrypt(data, key);
            throw new IllegalStateException(errorMessage);
        }
        return Sg0.a;
    }
}
