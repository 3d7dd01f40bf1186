/*
 * Iterable that returns the one shared iterator kept in QE0.a on every call.
 */
package app.core;

import java.util.Iterator;

public final class EmptyIterable implements Iterable {

    @Override
    public Iterator iterator() {
        return QE0.a;
    }
}
