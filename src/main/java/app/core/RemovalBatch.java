/*
 * Collects TargetEntry items and, when removeAll is called, removes each one from the
 * TargetContainer given at construction.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;

public final class RemovalBatch {
    public final ArrayList<TargetEntry> items;
    public final TargetContainer container;

    public RemovalBatch(TargetContainer container) {
        this.container = container;
        this.items = new ArrayList<>();
    }

    /**
     * Walks items in list order and leaves the list unchanged, so a second call removes the same
     * entries again.
     */
    public final void removeAll() {
        Iterator<TargetEntry> it = this.items.iterator();
        while (it.hasNext()) {
            this.container.remove(it.next());
        }
    }
}
