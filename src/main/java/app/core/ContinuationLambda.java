/*
 * Three-argument callback whose mode picks one of two actions. Mode 0 passes the coroutine and
 * cleanup context to an element callback; any other mode releases a MutexLock.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class ContinuationLambda implements TriFunction {
    public final int mode;
    public final Object owner;
    public final Object coroutine;

    public ContinuationLambda(Object owner, int mode, Object coroutine) {
        this.mode = mode;
        this.owner = owner;
        this.coroutine = coroutine;
    }

    @Override
    public final Object apply(Object p1, Object p2, Object p3) {
        int i = mode;
        // p1 must be a Throwable or null, or this cast throws before either branch runs.
        Throwable th = (Throwable) p1;
        switch (i) {
            case 0: {
                CleanupHandler context = (CleanupHandler) p3;
                ElementCallbacks.call((UnaryFunction) owner, coroutine, context);
                return UnitValue.INSTANCE;
            }
            default: {
                UnitValue unit = (UnitValue) p2;
                CleanupHandler cleanupHandler = (CleanupHandler) p3;
                AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = MutexLock.ownerUpdater;
                ((LockWaiter) coroutine).getClass();
                MutexLock mutexImpl = (MutexLock) owner;
                // The owner is reset to null through the field updater before release is called.
                atomicReferenceFieldUpdater.set(mutexImpl, null);
                mutexImpl.release(null);
                return UnitValue.INSTANCE;
            }
        }
    }
}
