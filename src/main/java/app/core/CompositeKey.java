/*
 * Immutable key of a PopupHolder, an OptionSet and a tag string, with equality and hashing over
 * all three fields so it can serve in hash-based lookups.
 */
package app.core;

import java.util.Arrays;

public final class CompositeKey {
    public final PopupHolder primary;
    public final OptionSet secondary;
    public final String tag;
    public final int hash;

    public CompositeKey(PopupHolder primary, OptionSet secondary, String tag) {
        this.primary = primary;
        this.secondary = secondary;
        this.tag = tag;
        // Hash is computed once at construction, so it stays consistent with equals only while the
        // referenced objects' own hashes do not change.
        this.hash = Arrays.hashCode(new Object[]{primary, secondary, tag});
    }

    @Override
    public final boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        if (other == this) {
            return true;
        }
        if (!(other instanceof CompositeKey)) {
            return false;
        }
        CompositeKey that = (CompositeKey) other;
        // Compares the same three fields the hash uses, each through
        // NullSafeEquals.equalsNullSafe.
        return NullSafeEquals.equalsNullSafe(this.primary, that.primary)
            && NullSafeEquals.equalsNullSafe(this.secondary, that.secondary)
            && NullSafeEquals.equalsNullSafe(this.tag, that.tag);
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }
}
