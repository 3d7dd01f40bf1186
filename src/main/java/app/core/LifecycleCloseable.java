/*
 * Combines closing with lifecycle listening, binding close to the ON_DESTROY event through its
 * annotation.
 */
package app.core;

import java.io.Closeable;

public interface LifecycleCloseable extends Closeable, Visitable, LifecycleListener {
    @Override // java.io.Closeable, java.lang.AutoCloseable
    @OnLifecycle(LifecycleEvent.ON_DESTROY)
    void close();
}
