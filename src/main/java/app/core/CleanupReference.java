/*
 * Phantom reference that carries a Set and a cleanup Runnable alongside its referent and queue; as
 * with any PhantomReference, get() returns null.
 */
package app.core;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;
import java.util.Set;

public final class CleanupReference extends PhantomReference {
    public final Set references;

    public final Runnable cleanup;

    public CleanupReference(Object obj, ReferenceQueue referenceQueue, Set set, Runnable runnable) {
        super(obj, referenceQueue);
        this.references = set;
        this.cleanup = runnable;
    }
}
