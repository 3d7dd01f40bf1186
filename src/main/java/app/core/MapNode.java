/*
 * A key–value entry whose key and value are fixed, with mutable next and prev links so nodes can
 * be chained while still being handed out as Map.Entry.
 */
package app.core;

import java.util.Map;

public final class MapNode implements Map.Entry {

    public final Object key;
    public final Object value;

    // Links to neighbouring entries.
    public MapNode next;
    public MapNode prev;

    public MapNode(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override // java.util.Map.Entry
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Only another MapNode can be equal; another Map.Entry with the same key and value
        // compares unequal. Key and value must be non-null, since equals is called on them.
        if (!(obj instanceof MapNode)) {
            return false;
        }
        MapNode mapNode = (MapNode) obj;
        return this.key.equals(mapNode.key) && this.value.equals(mapNode.value);
    }

    @Override // java.util.Map.Entry
    public final Object getKey() {
        return this.key;
    }

    @Override // java.util.Map.Entry
    public final Object getValue() {
        return this.value;
    }

    @Override // java.util.Map.Entry
    public final int hashCode() {
        // Uses the XOR of both hashes, e.g. key hash 6 and value hash 3 give 5. Like equals, it
        // throws on a null key or value.
        return this.key.hashCode() ^ this.value.hashCode();
    }

    @Override // java.util.Map.Entry
    public final Object setValue(Object obj) {
        // Always throws, so no value can change through an entry.
        throw new UnsupportedOperationException("An entry modification is not supported");
    }

    public final String toString() {
        return this.key + "=" + this.value;
    }
}
