/*
 * ReferenceMap iterator whose kind picks the result of next: kind 1 returns the current node's
 * kind field, and any other kind uses IteratorBase's next.
 */
package app.core;

public final class IndexedIterator extends IteratorBase {
    public final int kind;

    public IndexedIterator(ReferenceMap referenceMap, int kind) {
        super(referenceMap);
        this.kind = kind;
    }

    @Override
    public Object next() {
        switch (this.kind) {
            case 1:
                return getCurrentNode().kind;
            default:
                return super.next();
        }
    }
}
