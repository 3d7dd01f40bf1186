/*
 * Abstract container indexed by position: subclasses supply get, put of an Element, size and
 * iteration.
 */
package app.core;

import java.util.Iterator;

public abstract class AbstractIndexedList implements Iterable, ExtensibleBase {
    public abstract Object get(int i);

    public abstract void put(int i, Element element);

    public abstract int size();

    @Override
    public abstract Iterator iterator();
}
