/*
 * Key set view over a CollectionMap whose values are collections. Reads delegate to the map and
 * its keySet, while iteration and removal go through a KeyIterator built on the map's entry
 * iterator.
 */
package app.core;

import java.util.Collection;
import java.util.Iterator;

public final class MapKeySetView extends AbstractSetView {
    public final MultimapBase keySetView;
    public final CollectionMap map;

    public MapKeySetView(MultimapBase multimap, CollectionMap collectionMap) {
        super();
        this.keySetView = multimap;
        // getClass() makes a null map fail here instead of later.
        collectionMap.getClass();
        this.map = collectionMap;
    }

    @Override
    public final void clear() {
        // Clears by removing each key through the iterator, so KeyIterator's removal logic applies
        // to every entry.
        Iterator it = iterator();
        while (true) {
            KeyIterator keyIterator = (KeyIterator) it;
            if (!keyIterator.hasNext()) {
                return;
            }
            keyIterator.next();
            keyIterator.remove();
        }
    }

    @Override
    public final boolean contains(Object obj) {
        return this.map.containsKey(obj);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        return this.map.keySet().containsAll(collection);
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || this.map.keySet().equals(obj);
    }

    @Override
    public final int hashCode() {
        return this.map.keySet().hashCode();
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        Iterator it = this.map.entrySet().iterator();
        return new KeyIterator(this, it);
    }

    @Override
    public final boolean remove(Object obj) {
        // Removes the key's collection and empties it, then returns true only when it held
        // elements; a key mapped to an empty collection is removed yet reports false.
        Collection collection = (Collection) this.map.remove(obj);
        if (collection != null) {
            int size = collection.size();
            collection.clear();
            if (size > 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int size() {
        return this.map.size();
    }
}
