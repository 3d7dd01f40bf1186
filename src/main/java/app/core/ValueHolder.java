/*
 * Cloneable holder for one HeldValue. Equality and hashing are defined only by that value.
 */
package app.core;

public final class ValueHolder implements Cloneable {
    public HeldValue value;

    @Override
    public ValueHolder clone() {
        try {
            // Object.clone copies fields shallowly, so the copy shares the same HeldValue
            // reference.
            ValueHolder other = (ValueHolder) super.clone();
            return other;
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    public boolean equalsValue(Object other) {
        if (other instanceof ValueHolder) {
            ValueHolder otherHolder = (ValueHolder) other;
            // Compares the two held values with BitmapUtils.isEqual.
            return BitmapUtils.isEqual(this.value, otherHolder.value);
        }
        return false;
    }

    public int computeHash() {
        HeldValue current = this.value;
        // A null value hashes to 0, so two empty holders get the same hash.
        return current != null ? current.hashCode() : 0;
    }

    @Override
    public boolean equals(Object other) {
        return (other instanceof ValueHolder) && equalsValue(other);
    }

    @Override
    public int hashCode() {
        return computeHash();
    }
}
