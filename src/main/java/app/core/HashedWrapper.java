/*
 * Value wrapper around a ReferenceMap it creates itself; equality and hash code delegate to that
 * map, so two wrappers are equal exactly when their maps are.
 */
package app.core;

public final class HashedWrapper extends ValueBase {
    public final ReferenceMap map;

    @Override
    public final boolean equals(Object other) {
        return other == this || ((other instanceof HashedWrapper) && ((HashedWrapper) other).map.equals(map));
    }

    @Override
    public final int hashCode() {
        return map.hashCode();
    }

    public HashedWrapper() {
        map = new ReferenceMap(false);
    }
}
