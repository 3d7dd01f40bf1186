/*
 * Single iterator with two modes picked by kind: 0 walks an AbstractReadOnlyList up to its
 * backingSize, and any other value walks the children of a ViewGroup. A shared index counts the
 * elements handed out, and next and remove move it.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class CollectionOrViewIterator implements Iterator, TagMarker {
    public int index;
    public final int kind;
    public final Object collection;

    /**
     * The caller must pass an object matching the kind, because every method casts collection
     * without checking it.
     */
    public CollectionOrViewIterator(int i, Object obj) {
        this.kind = i;
        this.collection = obj;
    }

    @Override
    public final boolean hasNext() {
        switch (this.kind) {
            case 0:
                if (this.index < ((AbstractReadOnlyList) this.collection).backingSize()) {
                    return true;
                }
                return false;
            default:
                if (this.index < ((ViewGroup) this.collection).getChildCount()) {
                    return true;
                }
                return false;
        }
    }

    @Override
    public final Object next() {
        // List mode checks hasNext first and throws NoSuchElementException past the end; view mode
        // reads the child directly and throws IndexOutOfBoundsException when getChildAt returns
        // null.
        switch (this.kind) {
            case 0:
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                int i = this.index;
                this.index = i + 1;
                return ((AbstractReadOnlyList) this.collection).get(i);
            default:
                int i2 = this.index;
                this.index = i2 + 1;
                View childAt = ((ViewGroup) this.collection).getChildAt(i2);
                if (childAt != null) {
                    return childAt;
                }
                throw new IndexOutOfBoundsException();
        }
    }

    @Override
    public final void remove() {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                // Stepping the index back before removing keeps iteration in place: after removing
                // child 2, the old child 3 shifts to index 2 and is the next one returned.
                int i = this.index - 1;
                this.index = i;
                ((ViewGroup) this.collection).removeViewAt(i);
                return;
        }
    }
}
