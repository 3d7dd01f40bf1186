/*
 * Wraps a coroutine context as a scope that can be closed, for example in try-with-resources, to
 * cancel that context.
 */
package app.core;

public final class CoroutineScopeHolder implements AutoCloseable, CoroutineScope {
    public final CleanupHandler coroutineContext;

    public CoroutineScopeHolder(CleanupHandler coroutineContext) {
        Intrinsics.checkNotNullParameter(coroutineContext, "coroutineContext");
        this.coroutineContext = coroutineContext;
    }

    @Override // java.lang.AutoCloseable
    public final void close() {
        // The null cause means cancellation without a specific exception.
        CoroutineCancellation.cancel(this.coroutineContext, null);
    }

    @Override // app.core.CoroutineScope
    public final CleanupHandler getCoroutineContext() {
        return this.coroutineContext;
    }
}
