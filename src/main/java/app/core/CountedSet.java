/*
 * A set whose size always comes from the subclass's elementCount.
 */
package app.core;

import java.util.AbstractSet;
import java.util.Set;

public abstract class CountedSet extends AbstractSet implements Set, CollectionMarker {
    @Override
    public final int size() {
        return elementCount();
    }

    public abstract int elementCount();
}
