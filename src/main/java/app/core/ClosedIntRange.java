package app.core;

public final class ClosedIntRange extends SteppedIntRange {
    public static final ClosedIntRange EMPTY = new ClosedIntRange(1, 0, 1);
    
    public ClosedIntRange(int i, int i2, int i3) {
        super(i, i2, i3);
    }
    
    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ClosedIntRange) {
            if (isEmpty() && ((ClosedIntRange) obj).isEmpty()) {
                return true;
            }
            SteppedIntRange other = (ClosedIntRange) obj;
            int i = other.start;
            int i2 = this.start;
            if (i2 == i) {
                int i3 = other.end;
                int i4 = this.end;
                if (i4 == i3) {
                    return true;
                }
            }
        }
        return false;
    }
    
    @Override
    public final int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        return (this.start * 31) + this.end;
    }
    
    @Override
    public final boolean isEmpty() {
        return start > end;
    }
    
    @Override
    public final String toString() {
        return start + ".." + end;
    }
}
