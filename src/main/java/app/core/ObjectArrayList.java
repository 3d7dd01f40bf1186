/*
 * Implements a sparse list backed by an object array that is indexed directly by position. count
 * tracks how many slots hold a value, not the highest index used.
 */
package app.core;

import java.util.Arrays;
import java.util.Iterator;

public final class ObjectArrayList extends AbstractIndexedList {
    public Object[] items;
    /**
     * Number of non-null slots; it grows only when a null slot is first filled, so overwriting an
     * entry leaves it unchanged.
     */
    public int count;

    @Override
    public Object get(int index) {
        return ArrayUtils.get(index, this.items);
    }

    @Override
    public int size() {
        return this.count;
    }

    @Override
    public void put(int index, IndexedElement element) {
        // grow the backing array by doubling when the index does not fit
        if (this.items.length <= index) {
            // For example, an array of length 4 and index 5 gives a new array of length 8 that
            // keeps the old entries.
            Object[] newItems = java.util.Arrays.copyOf(this.items, Math.max(this.items.length * 2, index + 1));
            Intrinsics.checkNotNullExpressionValue(newItems, "copyOf(this, newSize)");
            this.items = newItems;
        }
        if (this.items[index] == null) {
            this.count++;
        }
        this.items[index] = element;
    }

    @Override
    public Iterator iterator() {
        return new ArrayMapValueIterator(this);
    }
}
