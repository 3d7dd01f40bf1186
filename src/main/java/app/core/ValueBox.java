/*
 * Wraps a single value, which may be null or an ErrorValue, and delegates equality and hashing to
 * the wrapped value.
 */
package app.core;

public final class ValueBox {
    /**
     * EMPTY is a shared ValueBoxFactory, not a ValueBox.
     */
    public static final ValueBoxFactory EMPTY = new ValueBoxFactory();
    public final Object value;

    public ValueBox(Object obj) {
        this.value = obj;
    }

    public final boolean equals(Object other) {
        if (other instanceof ValueBox) {
            // Two boxes are equal when Checks.areEqual holds for their values; any argument that
            // is not a ValueBox is unequal.
            return Checks.areEqual(this.value, (((ValueBox) other).value));
        }
        return false;
    }

    public final String toString() {
        Object obj = this.value;
        if (obj instanceof ErrorValue) {
            // An ErrorValue prints as itself, unboxed; other values print as, for example,
            // "Value(5)" or "Value(null)".
            return obj.toString();
        }
        return "Value(" + obj + ')';
    }

    public final int hashCode() {
        Object obj = this.value;
        if (obj == null) {
            // A null value hashes to 0.
            return 0;
        }
        return obj.hashCode();
    }
}
