/*
 * Random-access list base that builds everything on the size() and get(i) of its subclasses.
 * Index-based add, addAll, remove and set throw UnsupportedOperationException. Searching,
 * equality, hashing and copying loop over indices, while iteration and sublists go through
 * ReadOnlyListIterator, SubList and the shared EmptyImmutableList.
 */
package app.core;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public abstract class ImmutableListBase extends ImmutableCollectionBase implements List, RandomAccess {
    /**
     * Shared iterator at position 0 over the empty list, returned by listIterator for any empty
     * list instead of a new iterator.
     */
    public static final ReadOnlyListIterator EMPTY_LIST_ITERATOR = new ReadOnlyListIterator(EmptyImmutableList.INSTANCE, 0);

    public ImmutableListBase(int i) {
        super(i);
    }

    @Override
    public final void add(int i, Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(int i, Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean contains(Object obj) {
        // Relies on indexOf, so contains(null) is always false.
        if (indexOf(obj) >= 0) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean equals(Object obj) {
        int size;
        if (obj == this) {
            return true;
        }
        // Only lists of equal size can match; RandomAccess targets are compared index by index,
        // others by walking both iterators in step, where running out on either side gives false.
        if ((obj instanceof List) && (size = size()) == ((List) obj).size()) {
            if (obj instanceof RandomAccess) {
                for (int i = 0; i < size; i++) {
                    Object obj2 = get(i);
                    Object obj3 = ((List) obj).get(i);
                    // Elements match when they are the same reference or when the element from
                    // this list says equals.
                    if (obj2 != obj3 && (obj2 == null || !obj2.equals(obj3))) {
                        return false;
                    }
                }
                return true;
            }
            ReadOnlyListIterator readOnlyListIteratorListIterator = listIterator(0);
            Iterator it = ((List) obj).iterator();
            while (readOnlyListIteratorListIterator.hasNext()) {
                if (!it.hasNext()) {
                    return false;
                }
                Object next = readOnlyListIteratorListIterator.next();
                Object next2 = it.next();
                if (next != next2 && (next == null || !next.equals(next2))) {
                    return false;
                }
            }
            if (it.hasNext()) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int copyIntoArray(Object[] objArr) {
        int size = size();
        for (int i = 0; i < size; i++) {
            objArr[i] = get(i);
        }
        return size;
    }

    @Override
    public final int hashCode() {
        // List hash formula: start at 1, then multiply by 31 and add each element's hash, so [a,
        // b] gives (31 + a.hashCode()) * 31 + b.hashCode().
        int size = size();
        int iHashCode = 1;
        for (int i = 0; i < size; i++) {
            iHashCode = (iHashCode * 31) + get(i).hashCode();
        }
        return iHashCode;
    }

    @Override
    public final int indexOf(Object obj) {
        // A null argument returns -1 at once without scanning.
        if (obj == null) {
            return -1;
        }
        int size = size();
        for (int i = 0; i < size; i++) {
            if (obj.equals(get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (obj == null) {
            return -1;
        }
        for (int size = size() - 1; size >= 0; size--) {
            if (obj.equals(get(size))) {
                return size;
            }
        }
        return -1;
    }

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public ImmutableListBase subList(int i, int i2) {
        // After the range check, a full-length range returns this list, an empty range the shared
        // empty list, and anything else a SubList of length i2 - i from i; with size 5, subList(1,
        // 3) starts at 1 with length 2.
        Checks.checkRange(i, i2, size());
        int i3 = i2 - i;
        if (i3 == size()) {
            return this;
        }
        if (i3 == 0) {
            return EmptyImmutableList.INSTANCE;
        }
        return new SubList(this, i, i3);
    }

    @Override
    public final ReadOnlyListIterator listIterator(int i) {
        int size = size();
        // Positions 0 through size are accepted, size meaning the cursor starts after the last
        // element; anything else throws with a message built by Checks.
        if (i >= 0 && i <= size) {
            if (isEmpty()) {
                return EMPTY_LIST_ITERATOR;
            }
            return new ReadOnlyListIterator(this, i);
        }
        throw new IndexOutOfBoundsException(Checks.outOfBoundsMessage(i, size, "index"));
    }

    @Override
    public final Object remove(int i) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object set(int i, Object obj) {
        throw new UnsupportedOperationException();
    }
}
