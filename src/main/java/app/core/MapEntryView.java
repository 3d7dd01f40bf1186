/*
 * Map.Entry view onto one slot of an ArrayBackedMap, identified by index, that reads and writes
 * the map's key and value arrays directly. It records the map's modification count when created
 * and checks it on each key or value access, so any structural change to the map afterwards makes
 * the entry fail fast. equals, hashCode and toString go through getKey and getValue and so inherit
 * that check.
 */
package app.core;

import java.util.ConcurrentModificationException;
import java.util.Map;

public final class MapEntryView implements Map.Entry, TagMarker {
    public final int index;
    public final ArrayBackedMap map;
    public final int expectedModCount;

    public MapEntryView(ArrayBackedMap map, int index) {
        Intrinsics.checkNotNullParameter(map, "map");
        this.map = map;
        this.index = index;
        // The snapshot taken here is what checkForComodification compares against on each later
        // access.
        this.expectedModCount = map.modCount;
    }

    public final void checkForComodification() {
        if (map.modCount != expectedModCount) {
            throw new ConcurrentModificationException("The backing map has been modified after this entry was obtained.");
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) other;
            // Keys and values are compared with null-tolerant equality, so an entry whose key and
            // value are both null equals another such entry.
            return Intrinsics.areEqual(entry.getKey(), this.getKey()) && Intrinsics.areEqual(entry.getValue(), this.getValue());
        }
        return false;
    }

    @Override
    public Object getKey() {
        this.checkForComodification();
        return this.map.keys[this.index];
    }

    @Override
    public Object getValue() {
        this.checkForComodification();
        Object[] values = this.map.values;
        // The values array may be absent, in which case this check fails instead of indexing into
        // null.
        Intrinsics.checkNotNull(values);
        return values[this.index];
    }

    @Override
    public int hashCode() {
        Object key = this.getKey();
        int valueHash = 0;
        int keyHash = key != null ? key.hashCode() : 0;
        Object value = this.getValue();
        if (value != null) {
            valueHash = value.hashCode();
        }
        // Key and value hashes are combined by XOR, so a key hash of 6 and a value hash of 3 give
        // 5, and a null key or value counts as 0.
        return keyHash ^ valueHash;
    }

    @Override
    public Object setValue(Object value) {
        this.checkForComodification();
        ArrayBackedMap backingMap = this.map;
        // Writing is refused by the map when it is not mutable, before any array is allocated.
        backingMap.checkIsMutable();
        Object[] values = backingMap.values;
        // The values array is created lazily, sized to the key array, the first time any value is
        // set.
        if (values == null) {
            int length = backingMap.keys.length;
            if (length < 0) {
                throw new IllegalArgumentException("capacity must be non-negative.");
            }
            Object[] newValues = new Object[length];
            backingMap.values = newValues;
            values = newValues;
        }
        // On a freshly allocated array the old value returned here is null.
        Object oldValue = values[this.index];
        values[this.index] = value;
        return oldValue;
    }

    @Override
    public String toString() {
        return this.getKey() + "=" + this.getValue();
    }
}
