/*
 * Immutable hash set that keeps its elements in order in one array and in an open-addressed table
 * in another, with the hash code precomputed by the caller. Membership uses linear probing, while
 * iteration, copying and list views all read the ordered elements array.
 */
package app.core;

import java.util.Iterator;

public final class ImmutableObjectSet extends ImmutableBase {
    public static final ImmutableObjectSet EMPTY_SET;
    public static final Object[] EMPTY_ARRAY;
    public final transient Object[] elements;
    public final transient int hashCodeCache;
    public final transient int mask;
    public final transient int size;
    /**
     * Slots hold elements or null; contains stops at the first null, so a non-empty table must
     * keep at least one null slot or a miss would probe forever.
     */
    public final transient Object[] table;

    static {
        Object[] objArr = new Object[0];
        EMPTY_ARRAY = objArr;
        // The empty set shares one zero-length array as both elements and table, so contains
        // returns false without probing.
        EMPTY_SET = new ImmutableObjectSet(0, 0, 0, objArr, objArr);
    }

    public ImmutableObjectSet(int hashCode, int mask, int size, Object[] elements, Object[] table) {
        super(3);
        this.elements = elements;
        this.hashCodeCache = hashCode;
        this.table = table;
        this.mask = mask;
        this.size = size;
    }

    @Override
    public final boolean contains(Object candidate) {
        if (candidate == null) {
            return false;
        }
        Object[] table = this.table;
        // An empty table has no slot for the mask to address, so this check returns before any
        // indexing.
        if (table.length == 0) {
            return false;
        }
        // Linear probing over the hash table until an empty slot is reached
        int index = HashMixer.mixHash(candidate.hashCode());
        while (true) {
            // Masking keeps the index inside the table: with 8 slots and mask 7, a mixed hash of
            // 13 lands in slot 5.
            index &= mask;
            Object entry = table[index];
            if (entry == null) {
                return false;
            }
            if (entry.equals(candidate)) {
                return true;
            }
            // On a non-equal occupant the probe moves to the next slot, and the mask wraps it, so
            // slot 7 is followed by slot 0.
            index++;
        }
    }

    @Override
    public final int hashCode() {
        // The cached value is returned as given, never recomputed from the elements.
        return hashCodeCache;
    }

    @Override
    public final Iterator iterator() {
        return asList().listIterator(0);
    }

    @Override
    public final int copyIntoArray(Object[] destination) {
        // Copies the first size elements to the start of destination, which must have room for
        // them; the returned count tells the caller how far it was filled.
        System.arraycopy(this.elements, 0, destination, 0, size);
        return size;
    }

    @Override
    public final int internalSize() {
        return size;
    }

    @Override
    public final int getOffset() {
        return 0;
    }

    @Override
    public final Object[] internalArray() {
        return this.elements;
    }

    @Override
    public final UnmodifiableListIterator listIterator() {
        return asList().listIterator(0);
    }

    @Override
    public final ImmutableList asImmutableList() {
        return ImmutableList.asImmutableList(size, elements);
    }

    @Override
    public final int size() {
        return size;
    }
}
