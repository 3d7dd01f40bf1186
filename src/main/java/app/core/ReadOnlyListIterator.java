/*
 * Two-way cursor over an ImmutableListBase that rejects add and set. The cursor sits between
 * elements: next reads at the cursor and then advances, previous steps back and then reads.
 */
package app.core;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class ReadOnlyListIterator extends IteratorBase implements ListIterator {
    public final int size;
    public int cursor;
    public final ImmutableListBase list;

    public ReadOnlyListIterator(ImmutableListBase list, int cursor) {
        super(0);
        int size = list.size();
        // The cursor may equal size, meaning after the last element: with size 3, values 0 to 3
        // are accepted and 4 throws.
        if (cursor < 0 || cursor > size) {
            throw new IndexOutOfBoundsException(BoundsMessages.outOfBounds(cursor, size, "index"));
        }
        // Size is read once here, and hasNext compares against this copy.
        this.size = size;
        this.cursor = cursor;
        this.list = list;
    }

    public final Object getElement(int i) {
        return this.list.get(i);
    }

    @Override
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        return this.cursor < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.cursor > 0;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Post-increment: from cursor 0 this returns element 0 and leaves the cursor at 1, so
        // nextIndex then gives 1 and previousIndex gives 0.
        return getElement(this.cursor++);
    }

    @Override
    public final int nextIndex() {
        return this.cursor;
    }

    @Override
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        // Pre-decrement mirrors next: from cursor 1 this returns element 0 and leaves the cursor
        // at 0.
        return getElement(--this.cursor);
    }

    @Override
    public final int previousIndex() {
        return this.cursor - 1;
    }

    @Override
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}
