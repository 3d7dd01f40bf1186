/*
 * Immutable window of length elements, starting at offset within a backing AbstractImmutableList,
 * that reads through to the backing list instead of copying. Indexes are checked against this
 * view's length and then shifted by offset into the backing list.
 */
package app.core;

public final class SubListView extends AbstractImmutableList {
    public final AbstractImmutableList backing;
    public final transient int offset;
    public final transient int length;

    public SubListView(AbstractImmutableList backing, int offset, int length) {
        super();
        this.backing = backing;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final Object get(int index) {
        Preconditions3.checkElementIndex(index, this.length);
        return this.backing.get(index + this.offset);
    }

    @Override
    public final int internalArrayEnd() {
        // Example: a backing list starting at array index 2, with offset 3 and length 4, spans
        // array indexes 5 up to 9.
        return this.backing.internalArrayStart() + this.offset + this.length;
    }

    @Override
    public final int internalArrayStart() {
        return this.backing.internalArrayStart() + this.offset;
    }

    @Override
    public final Object[] internalArray() {
        return this.backing.internalArray();
    }

    @Override
    public final AbstractImmutableList subList(int fromIndex, int toIndex) {
        Preconditions3.checkPositionIndexes(fromIndex, toIndex, this.length);
        int i = this.offset;
        // Sublists are cut from the backing list directly, so views never stack. subList(1, 3) on
        // a view with offset 5 becomes backing.subList(6, 8).
        return this.backing.subList(fromIndex + i, toIndex + i);
    }

    @Override
    public final int size() {
        return this.length;
    }
}
