/*
 * Value-style key whose equality and hash depend only on the KeyValue taken from a KeyBuilder.
 */
package app.core;

import java.util.Arrays;

public final class SnapshotKey {
    public final KeyValue key;

    public SnapshotKey(KeyBuilder attributes) {
        // Throws ClassCastException if the builder's value is not a KeyValue.
        this.key = (KeyValue) attributes.value;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof SnapshotKey)) {
            return false;
        }
        SnapshotKey serializedScheme = (SnapshotKey) object;
        return NullSafeEquals.equalsNullSafe(this.key, serializedScheme.key) && NullSafeEquals.equalsNullSafe(null, null) && NullSafeEquals.equalsNullSafe(null, null);
    }

    @Override
    public final int hashCode() {
        // The two null slots add fixed terms, so the hash changes only with key, which keeps it
        // consistent with equals.
        return Arrays.hashCode(new Object[]{this.key, null, null});
    }
}
