/*
 * Lookup key wrapping a possibly-null string. Equality and hash depend only on that string, and
 * EMPTY wraps null.
 */
package app.core;

import java.util.Arrays;

public final class StringKey implements LookupKey {
    public static final StringKey EMPTY = new StringKey(null);

    public final String value;

    public StringKey(String str) {
        this.value = str;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof StringKey)) {
            return false;
        }
        return NullSafeEquals.equalsNullSafe(this.value, ((StringKey) o).value);
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode over one element yields 31 plus the string's hash, or 31 for null,
        // matching equals.
        return Arrays.hashCode(new Object[]{this.value});
    }
}
