/*
 * A coroutine body that, once started with a scope and a continuation, collects the app-wide event
 * flow into a MainActivityCollector bound to the activity. invoke builds a fresh instance through
 * create and runs it. invokeSuspend is a two-state machine: label 0 starts collecting and moves to
 * 1, and label 1 is the resume after collection ends.
 */
package app.core;

import com.torvenix.aitranslation.MainActivity;

public final class MainActivityCoroutine extends SuspendBlock implements TwoArgFunction {
    public int label;
    public final MainActivity activity;

    public MainActivityCoroutine(MainActivity mainActivity, Resumable continuation) {
        // Arity 2 matches the scope and continuation that invoke receives.
        super(2, continuation);
        this.activity = mainActivity;
    }

    @Override
    public final Resumable create(Object obj, Resumable continuation) {
        // Each start gets its own instance, so label state is never shared between runs.
        return new MainActivityCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((MainActivityCoroutine) create((TaskScope) obj, (Resumable) obj2)).invokeSuspend(VoidResult.INSTANCE);
        return SuspendMarker.COROUTINE_SUSPENDED;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendMarker suspendMarker = SuspendMarker.COROUTINE_SUSPENDED;
        int label = this.label;
        if (label != 0) {
            if (label != 1) {
                // Any label other than 0 or 1 means the machine was resumed in a state it never
                // entered.
                throw new IllegalStateException(Cipher2.instance.decrypt(new byte[0], new byte[0]));
            }
            // On resume, a failed collection is rethrown; a normal completion also ends at the
            // UnreachableException below.
            ResultUtils.throwIfFailure(obj);
        } else {
            ResultUtils.throwIfFailure(obj);
            FlowReader flowReader = AppEventNotifier.events;
            MainActivity mainActivity = this.activity;
            MainActivityCollector collector = new MainActivityCollector(mainActivity, 2);
            // The label is set before collect, so when the suspended call resumes this
            // continuation, it enters the label-1 branch.
            this.label = 1;
            if (flowReader.flow.collect(collector, this) == suspendMarker) {
                return suspendMarker;
            }
        }
        throw new UnreachableException();
    }
}
