/*
 * Iterates one of three source kinds chosen by the kind code: an object array, a supplier of
 * iterators, or an item sequence.
 */
package app.core;

import java.util.Iterator;

public final class MultiSourceIterable implements Iterable, ExtensibleBase {
    public final int kind;
    public final Object source;

    public MultiSourceIterable(int i, Object obj) {
        this.kind = i;
        this.source = obj;
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return ArrayIteratorKt.iterator((Object[]) this.source);
            case 1:
                // Calls the supplier on every iterator() call, so each iteration starts fresh.
                return new TransformingIterator((Iterator) ((NoArgFunction) this.source).invoke());
            default:
                return ((ItemSequence) this.source).iterator();
        }
    }
}
