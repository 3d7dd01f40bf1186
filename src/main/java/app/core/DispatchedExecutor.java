/*
 * Wraps the Hg dispatcher in java.util.concurrent.Executor so that executor-based code can hand
 * its tasks to it.
 */
package app.core;

import java.util.concurrent.Executor;

public final class DispatchedExecutor implements Executor {

    public final Hg dispatcher;

    public DispatchedExecutor(Hg dispatcher) {
        super();
        this.dispatcher = dispatcher;
    }

    @Override
    public final void execute(Runnable runnable) {
        Wm emptyCoroutineContext = Wm.a;
        Hg coroutineDispatcher = this.dispatcher;
        // If U returns true for Wm.a, the runnable goes to S. Otherwise it runs at once on the
        // calling thread.
        if (coroutineDispatcher.U(emptyCoroutineContext)) {
            coroutineDispatcher.S(emptyCoroutineContext, runnable);
        } else {
            runnable.run();
        }
    }

    @Override
    public final String toString() {
        return dispatcher.toString();
    }
}
