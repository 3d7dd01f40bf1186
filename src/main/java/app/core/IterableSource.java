/*
 * Adapts one of several source shapes to an ElementSequence, choosing the iterator by kind: 0 an
 * object array passed to FH0.a, 1 an Iterable, 3 a ready-made Iterator, 5 a String. Kinds 2 and 4
 * and any other value hand off to ReverseIterator, IndexIterator and FieldIterator.
 */
package app.core;

import java.util.Iterator;

import app.core.FH0;

public final class IterableSource implements ElementSequence {

    public final int kind;

    public final Object source;

    public IterableSource(int i, Object obj) {
        this.kind = i;
        this.source = obj;
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return FH0.a((Object[]) this.source);
            case 1:
                return ((java.lang.Iterable) this.source).iterator();
            case 2:
                return new ReverseIterator(this);
            case 3:
                // Kind 3 returns the same Iterator on every call, so that sequence can be walked
                // only once.
                return (Iterator) this.source;
            case 4:
                return new IndexIterator(0, this.source);
            case 5:
                return new StringIterator((String) this.source);
            default:
                return new FieldIterator(this);
        }
    }
}
