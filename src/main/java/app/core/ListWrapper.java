/*
 * Presents a backing list as a serializable sequential list, with kind set by the constructor: 0
 * for a GrowableList, 1 for any other List. Each operation switches on kind and uses the
 * GrowableList type directly for kind 0. AbstractSequentialList builds get, set, add and remove on
 * listIterator, so element reads and changes all go through the iterator wrappers created here.
 */
package app.core;

import java.io.Serializable;
import java.util.AbstractSequentialList;
import java.util.List;
import java.util.ListIterator;

public final class ListWrapper extends AbstractSequentialList implements Serializable {
    public final List backingList;
    public final Object extra;
    public final int kind;

    public ListWrapper(List list, ListOwner extra) {
        this.kind = 1;
        this.backingList = list;
        this.extra = extra;
    }

    public ListWrapper(GrowableList list, GrowableListOwner extra) {
        this.kind = 0;
        this.backingList = list;
        this.extra = extra;
    }

    @Override
    public final boolean isEmpty() {
        switch (this.kind) {
            case 0:
                return ((GrowableList) this.backingList).isEmpty();
            default:
                return this.backingList.isEmpty();
        }
    }

    @Override
    public final ListIterator listIterator(int i) {
        switch (this.kind) {
            case 0:
                return new GrowableListIterator(this, ((GrowableList) this.backingList).listIterator(i), 1);
            default:
                return new WrappedListIterator(this, this.backingList.listIterator(i), 1);
        }
    }

    @Override
    public final void removeRange(int i, int i2) {
        // Removing a range clears the matching subList of the backing list, from i inclusive to i2
        // exclusive.
        switch (this.kind) {
            case 0:
                ((GrowableList) this.backingList).subList(i, i2).clear();
                return;
            default:
                this.backingList.subList(i, i2).clear();
                return;
        }
    }

    @Override
    public final int size() {
        switch (this.kind) {
            case 0:
                // For kind 0 the size is read from the GrowableList count field rather than
                // through a size() call.
                return ((GrowableList) this.backingList).count;
            default:
                return this.backingList.size();
        }
    }
}
