/*
 * Value key over a KeyElement and an Integer taken from a PairKeyBuilder; equality and hashing
 * both look at those two fields.
 */
package app.core;

import java.util.Arrays;

public final class PairKey {
    public final KeyElement firstValue;
    public final Integer secondValue;

    /**
     * Casts the builder's values, so wrong types fail here with ClassCastException.
     */
    public PairKey(PairKeyBuilder pair) {
        this.firstValue = (KeyElement)pair.firstValue;
        this.secondValue = (Integer)pair.secondValue;
    }

    @Override
    public final boolean equals(Object o) {
        boolean equalsNullSafe = true;
        if(o == this) {
            return true;
        }
        if(!(o instanceof PairKey)) {
            return false;
        }
        KeyElement otherFirst = ((PairKey)o).firstValue;
        if(!NullSafeEquals.equalsNullSafe(this.firstValue, otherFirst) || !NullSafeEquals.equalsNullSafe(this.secondValue, ((PairKey)o).secondValue) || !NullSafeEquals.equalsNullSafe(null, null) || !NullSafeEquals.equalsNullSafe(null, null)) {
            equalsNullSafe = false;
        }
        return equalsNullSafe;
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode accepts null elements, so null fields hash without throwing.
        return Arrays.hashCode(new Object[]{this.firstValue, this.secondValue, null, null});
    }
}
