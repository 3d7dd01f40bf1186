/*
 * Watches a binder and forwards its death to a listener, swallowing any exception the listener
 * throws.
 */
package app.core;

import android.os.IBinder;

public final class BinderDeathWatcher implements IBinder.DeathRecipient {
    public final IBinder binder;
    public final boolean notifyOnDeath;
    public final BinderDeathCallback listener;

    public BinderDeathWatcher(BinderDeathCallback watcher, IBinder b, boolean alsoWhenBinderIsValid) {
        this.listener = watcher;
        this.binder = b;
        this.notifyOnDeath = alsoWhenBinderIsValid;
        try {
            // If linking fails, for example because the binder is already dead, the listener is
            // notified straight away instead.
            b.linkToDeath(this, 0);
        } catch (Exception e) {
            binderDied();
        }
    }

    @Override
    public final void binderDied() {
        try {
            this.listener.onBinderDied(this.binder);
        } catch (Exception e) {
        }
    }
}
