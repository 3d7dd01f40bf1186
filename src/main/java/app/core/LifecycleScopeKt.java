/*
 * Returns the coroutine scope cached on a lifecycle and creates it at most once per lifecycle,
 * even when calls are concurrent.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReference;

public abstract class LifecycleScopeKt {
    public static final LifecycleScopeImpl lifecycleScope(LifecycleOwner _this) {
        Intrinsics.checkNotNullParameter(_this, "<this>");
        AbstractObserverHolder abstractLifecycle = _this.getLifecycle();
        Intrinsics.checkNotNullParameter(abstractLifecycle, "<this>");
        while (true) {
            // The cache is the lifecycle's AtomicReference, and a non-null value there is returned
            // as is.
            AtomicReference atomicReference = abstractLifecycle.listenerRef;
            LifecycleScopeImpl lifecycleScopeImpl = (LifecycleScopeImpl) atomicReference.get();
            if (lifecycleScopeImpl != null) {
                return lifecycleScopeImpl;
            }
            NeverRecoverableHandler jobKt = EmptyFactory.create();
            Main main = Dispatchers.main;
            CleanupHandler create = DispatcherFactory.create(jobKt, MainDispatcherLoader.dispatcher.immediate);
            lifecycleScopeImpl = new LifecycleScopeImpl(abstractLifecycle, create);
            // The loop retries while the slot is still empty. Once another thread fills it, the
            // outer loop rereads the slot and returns that scope, and the scope built here is
            // dropped without being launched.
            do {
                // Only the thread whose compareAndSet wins launches ScopeBlock on the immediate
                // main dispatcher and returns its scope.
                if (atomicReference.compareAndSet(null, lifecycleScopeImpl)) {
                    Main main2 = Dispatchers.main;
                    CoroutineLauncher.launch(lifecycleScopeImpl, MainDispatcherLoader.dispatcher.immediate, null, new ScopeBlock(lifecycleScopeImpl, null), 2);
                    return lifecycleScopeImpl;
                }
            } while (atomicReference.get() == null);
        }
    }
}
