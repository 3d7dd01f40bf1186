/*
 * Wraps a KeyedDescriptor as a ClassOrigin value whose equality, hash and text all come from that
 * descriptor.
 */
package app.core;

public final class LocalClassType extends ClassOrigin {
    public final KeyedDescriptor type;

    public LocalClassType(KeyedDescriptor type) {
        this.type = type;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocalClassType)) {
            return false;
        }
        LocalClassType localClassType = (LocalClassType) obj;
        // Equal only to another LocalClassType whose descriptor compares equal.
        return Checks.areEqual(this.type, localClassType.type);
    }

    public final int hashCode() {
        // Matches equals, because both depend only on the descriptor.
        return this.type.hashCode();
    }

    public final String toString() {
        return "LocalClass(type=" + this.type + ")";
    }
}
