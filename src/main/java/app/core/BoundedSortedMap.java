/*
 * A map that keeps up to maxSize entries in a list sorted by key and found by binary search, and
 * puts the rest in a TreeMap overflow. The code keeps every list key smaller than every overflow
 * key. An insert into a full list moves the list's last entry into the overflow, and a removal
 * from the list refills it with the smallest overflow entry. Both stores start as immutable empty
 * collections and are replaced by mutable ones on the first write. Once immutable is set, every
 * mutator throws UnsupportedOperationException through checkMutable.
 */
package app.core;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public final class BoundedSortedMap extends AbstractMap {

    public static final int ZERO;

    public volatile BoundedEntrySet entrySetCache;
    public final int maxSize;

    /**
     * Sorted ascending by key and never longer than maxSize.
     */
    public List arrayEntries;

    /**
     * Replaced by a TreeMap on the first overflow write. The later SortedMap casts rely on that.
     */
    public Map overflowMap;
    public boolean immutable;

    public BoundedSortedMap(int capacity) {
        maxSize = capacity;
        arrayEntries = Collections.emptyList();
        overflowMap = Collections.emptyMap();
    }

    // Returns the index of the key in arrayEntries, or -(insertion point + 1) when it is absent.
    public final int found(Comparable key) {
        int ge = 0;
        int high = arrayEntries.size() - 1;
        int lt;
        // Compares with the last entry first, so a key larger than every list key returns at once.
        // For example, with 3 entries such a key gives high = 2 and the result -4, which is
        // insertion point 3, with no binary search.
        if (high >= 0) {
            lt = key.compareTo(((BoundedEntry) this.arrayEntries.get(high)).key);
            if (lt > 0) {
                return -(high + 2);
            }
            if (lt == 0) {
                return high;
            }
        }
        while (ge <= high) {
            int mid = (ge + high) / 2;
            lt = key.compareTo(((BoundedEntry) this.arrayEntries.get(mid)).key);
            if (lt < 0) {
                high = mid - 1;
            } else {
                if (lt <= 0) return mid;
                ge = mid + 1;
            }
        }

        // An absent key gives -(insertion point + 1). For example, a key between positions 0 and 1
        // ends with ge = 1 and returns -2.
        return -(ge + 1);
    }

    public final void checkMutable() {
        if (this.immutable) {
            throw new UnsupportedOperationException();
        }
    }

    public final Iterable overflowEntries() {
        Iterable entries;
        // Uses a shared empty iterable instead of asking the empty placeholder map for its entry
        // set.
        if (overflowMap.isEmpty()) {
            entries = EmptyIterable.entries;
        } else {
            entries = this.overflowMap.entrySet();
        }
        return entries;
    }

    @Override
    public final void clear() {
        this.checkMutable();
        if (!this.arrayEntries.isEmpty()) {
            this.arrayEntries.clear();
        }
        if (!this.overflowMap.isEmpty()) {
            this.overflowMap.clear();
        }
    }

    @Override
    public final boolean containsKey(Object other) {
        Comparable key = (Comparable) other;
        // Casting to Comparable makes a non-Comparable key throw ClassCastException instead of
        // returning false.
        return this.found(key) >= 0 || this.overflowMap.containsKey(key);
    }

    public final SortedMap getOverflowMap() {
        this.checkMutable();
        if (this.overflowMap.isEmpty() && !(this.overflowMap instanceof TreeMap)) {
            this.overflowMap = new TreeMap();
        }
        return (SortedMap) this.overflowMap;
    }

    public final Object putEntry(Comparable key, Object value) {
        this.checkMutable();
        int index = this.found(key);
        BoundedEntry entry;
        if (index >= 0) {
            entry = (BoundedEntry) this.arrayEntries.get(index);
            // An existing key keeps its place, and the old value comes back from setValue.
            return entry.setValue(value);
        } else {
            this.checkMutable();
            // The list's capacity is maxSize, which is the most it will ever hold.
            if (this.arrayEntries.isEmpty() && !(this.arrayEntries instanceof ArrayList)) {
                this.arrayEntries = new ArrayList(this.maxSize);
            }

            int insertionPoint = -(index + 1);
            // For example, with maxSize 2 and list [a, c], putting d gives insertion point 2 and
            // goes straight to the overflow. Putting b gives insertion point 1, so c moves to the
            // overflow and the list becomes [a, b].
            if (insertionPoint >= this.maxSize) {
                return this.getOverflowMap().put(key, value);
            } else {
                // The array is full: move its last entry to the overflow map.
                if (this.arrayEntries.size() == this.maxSize) {
                    entry = (BoundedEntry) this.arrayEntries.remove(this.maxSize - 1);
                    this.getOverflowMap().put(entry.key, entry.value);
                }

                this.arrayEntries.add(insertionPoint, new BoundedEntry(this, key, value));
                return null;
            }
        }
    }

    @Override
    public final Set entrySet() {
        if (this.entrySetCache == null) {
            this.entrySetCache = new BoundedEntrySet(2, this);
        }
        return this.entrySetCache;
    }

    /**
     * The overflow's smallest entry can be appended at the end of the list and still keep it
     * sorted, because every overflow key is larger than every list key.
     */
    public final Object removeArrayEntry(int index) {
        this.checkMutable();
        BoundedEntry removed = (BoundedEntry) this.arrayEntries.remove(index);
        Object value = removed.value;
        // Refill the array with the smallest overflow entry.
        if (!this.overflowMap.isEmpty()) {
            Iterator iterator = this.getOverflowMap().entrySet().iterator();
            Map.Entry next = (Map.Entry) iterator.next();
            BoundedEntry entry = new BoundedEntry(this, (Comparable) next.getKey(), next.getValue());
            this.arrayEntries.add(entry);
            iterator.remove();
        }
        return value;
    }

    @Override
    public final Object get(Object other) {
        Comparable key = (Comparable) other;
        int index = this.found(key);
        if (index >= 0) {
            return ((BoundedEntry) arrayEntries.get(index)).value;
        }
        return this.overflowMap.get(key);
    }

    @Override
    public final Object put(Object key, Object value) {
        // The key must be a ComparableKey. Any other Comparable type throws ClassCastException
        // here, although get and remove accept it.
        return this.putEntry((ComparableKey) key, value);
    }

    @Override
    public final Object remove(Object other) {
        this.checkMutable();
        Comparable key = (Comparable) other;
        int index = this.found(key);
        if (index >= 0) {
            return this.removeArrayEntry(index);
        }
        // The overflow is consulted only when it is non-empty, so the placeholder map is left
        // alone.
        return this.overflowMap.isEmpty() ? null : this.overflowMap.remove(key);
    }

    @Override
    public final int size() {
        int overflowMapSize = overflowMap.size();
        int arraySize = arrayEntries.size();
        return (arraySize + overflowMapSize);
    }

    static {
        ZERO = 0;
    }
}
