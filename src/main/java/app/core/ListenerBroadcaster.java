/*
 * Forwards a state change to every listener held by a ListenerRegistry, after a thread check.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashSet;

public final class ListenerBroadcaster implements StateChangeListener {
    public final ListenerRegistry registry;

    public ListenerBroadcaster(ListenerRegistry registry) {
        this.registry = registry;
    }

    @Override
    public final void onStateChanged(boolean enabled) {
        BitmapUtils.assertMainThread();
        ArrayList list;
        synchronized(this.registry) {
            // Copying under the registry's lock gives a stable snapshot, so listeners can add or
            // remove entries during the callbacks below without breaking the iteration.
            list = new ArrayList<>((HashSet) this.registry.listeners);
        }
        // Listeners are notified outside the lock
        for (StateChangeListener listener : (ArrayList<StateChangeListener>) list) {
            listener.onStateChanged(enabled);
        }
    }
}
