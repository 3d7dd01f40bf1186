/*
 * Implements a read-only java.util.List on top of one abstract size method and iterator classes
 * built over this list. Element access goes through the CollectionOrViewIterator and
 * ReadOnlyListIterator objects it creates. contains, indexOf, lastIndexOf, equals, hashCode and
 * toString are all derived from iteration. Every mutator is final and throws
 * UnsupportedOperationException, so subclasses cannot reopen mutation through this API.
 */
package app.core;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public abstract class AbstractReadOnlyList implements List, Collection, TagMarker {
    /**
     * The mutators in this class are final and throw UnsupportedOperationException with the same
     * message whatever the arguments, even when the list is empty.
     */
    public final void add(int i, Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final boolean addAll(int i, Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    /**
     * This is the single source of the element count: size() is final and returns it, and
     * isEmpty() by default checks it for zero.
     */
    public abstract int backingSize();

    /**
     * This is a linear scan with null-safe equality, so contains(null) is true when any element is
     * null. An empty list returns false without creating an iterator.
     */
    public boolean contains(Object obj) {
        if (isEmpty()) {
            return false;
        }
        Iterator it = iterator();
        while (it.hasNext()) {
            if (Intrinsics.areEqual(it.next(), obj)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null argument fails the not-null check, and an empty argument is always contained.
     * Otherwise each element costs one linear contains scan, so the work grows with the product of
     * both sizes.
     */
    public final boolean containsAll(Collection collection) {
        Intrinsics.checkNotNullParameter(collection, "elements");
        if (collection.isEmpty()) {
            return true;
        }
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            if (!contains(it.next())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Follows the List contract: only another List can be equal, the sizes must match, and then
     * elements are compared pairwise in iteration order with null-safe equality. Because sizes are
     * checked first, both iterators run out together.
     */
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof List)) {
            return false;
        }
        Collection collection = (Collection) obj;
        Intrinsics.checkNotNullParameter(collection, "other");
        if (size() != collection.size()) {
            return false;
        }
        Iterator otherIterator = collection.iterator();
        Iterator it = iterator();
        while (it.hasNext()) {
            if (!Intrinsics.areEqual(it.next(), otherIterator.next())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Uses the same formula as the List contract, so equal lists of different classes hash alike.
     * For [1, 2]: 31*1+1 = 32, then 32*31+2 = 994. A null element adds 0, and an empty list hashes
     * to 1.
     */
    public final int hashCode() {
        Collection collection = (Collection) this;
        int hash = 1;
        for (Object obj2 : collection) {
            hash = (hash * 31) + (obj2 == null ? 0 : obj2.hashCode());
        }
        return hash;
    }

    /**
     * Returns the position of the first element equal to obj, counted during forward iteration, or
     * -1 when nothing matches.
     */
    public int indexOf(Object obj) {
        List list = (List) this;
        Iterator it = ((Collection) list).iterator();
        int i = 0;
        while (it.hasNext()) {
            if (Intrinsics.areEqual(it.next(), obj)) {
                return i;
            }
            i++;
        }
        return -1;
    }

    public boolean isEmpty() {
        return backingSize() == 0;
    }

    public Iterator iterator() {
        return new CollectionOrViewIterator(0, this);
    }

    /**
     * Walks backwards from a list iterator placed after the last element. After previous() returns
     * a match, nextIndex() equals that element's index: for [a, b, a] searching for a, the first
     * previous() yields index 2.
     */
    public int lastIndexOf(Object obj) {
        ListIterator listIterator = ((List) this).listIterator(((Collection) this).size());
        while (listIterator.hasPrevious()) {
            if (Intrinsics.areEqual(listIterator.previous(), obj)) {
                return listIterator.nextIndex();
            }
        }
        return -1;
    }

    public ListIterator listIterator() {
        return new ReadOnlyListIterator(this, 0);
    }

    public final Object remove(int i) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final Object set(int i, Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    /**
     * Final, so size cannot drift from backingSize in subclasses; equals and lastIndexOf rely on
     * it.
     */
    public final int size() {
        return backingSize();
    }

    /**
     * Returns a ReadOnlySubList over this list from i to i2; no elements are copied here.
     */
    public List subList(int i, int i2) {
        return new ReadOnlySubList(this, i, i2);
    }

    public final Object[] toArray() {
        return ArrayConversions.toArray(this);
    }

    /**
     * Renders the elements between square brackets, separated by ", ", with each element passed
     * through a SwitchInvoker bound to this list.
     */
    public final String toString() {
        return CollectionUtils.joinToString((Collection) this, ", ", "[", "]", new SwitchInvoker(3, this), 24);
    }

    public final boolean add(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public ListIterator listIterator(int i) {
        return new ReadOnlyListIterator(this, i);
    }

    public final boolean remove(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    /**
     * The destination array must be non-null; filling it is handed to
     * ArrayConversions.toTypedArray.
     */
    public final Object[] toArray(Object[] objArr) {
        Intrinsics.checkNotNullParameter(objArr, "array");
        return ArrayConversions.toTypedArray((Collection) this, objArr);
    }
}
