package app.core;

public final class KindIterator extends BackingMapIterator {

    public final int kind;

    public KindIterator(BackingMap map, int i) {
        super(map);
        this.kind = i;
    }

    @Override
    public Object next() {
        switch (this.kind) {
            case 1:
                return nextNode().value;
            default:
                return super.next();
        }
    }
}
