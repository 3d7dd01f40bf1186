/*
 * Fixed list over an Object array whose first length slots are the elements, so slots past length
 * are never read. get, copyInto and size all go by length rather than the array's own size.
 */
package app.core;

import java.util.Objects;

public final class ImmutableObjectList extends ImmutableCollectionBase {
    /**
     * Shared zero-length instance backed by an empty array.
     */
    public static final ImmutableObjectList EMPTY;
    public final transient Object[] elements;
    public final transient int length;

    static {
        Object[] emptyElements = new Object[0];
        EMPTY = new ImmutableObjectList(0, emptyElements);
    }

    public ImmutableObjectList(int length, Object[] elements) {
        super(2);
        this.elements = elements;
        this.length = length;
    }

    @Override
    public final Object get(int index) {
        IndexChecks.checkIndex(index, this.length);
        Object element = this.elements[index];
        // A null in the visible range throws NullPointerException instead of being returned.
        Objects.requireNonNull(element);
        return element;
    }

    @Override
    public final int copyInto(Object[] target) {
        Object[] source = this.elements;
        int count = this.length;
        // The target needs at least length slots, or arraycopy throws IndexOutOfBoundsException;
        // the return value is the number of elements copied.
        System.arraycopy(source, 0, target, 0, count);
        return count;
    }

    @Override
    public final int arrayEnd() {
        return this.length;
    }

    @Override
    public final int arrayStart() {
        return 0;
    }

    @Override
    public final Object[] backingArray() {
        return this.elements;
    }

    @Override
    public final int size() {
        return this.length;
    }
}
