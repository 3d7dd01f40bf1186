/*
 * Iterable view over the public buffer list; buffer must be assigned before isEmpty or iterator is
 * called.
 */
package app.core;

import java.util.Iterator;

public abstract class BufferIterable implements Iterable, CollectionMarker {
    public AbstractIndexedList buffer;

    public final boolean isEmpty() {
        return buffer.size() == 0;
    }

    @Override
    public final Iterator iterator() {
        return buffer.iterator();
    }
}
