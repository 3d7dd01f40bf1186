/*
 * Pairs a symbol name with attached data. Equality and hashing use only the name, so two keys with
 * the same name but different data count as the same key in maps and sets.
 */
package app.core;

public final class NameKey {
    public final SymbolName name;
    public final SymbolData data;

    public NameKey(SymbolName name, SymbolData data) {
        Checks.checkNotNullParam(name, "name");
        this.name = name;
        this.data = data;
    }

    @Override
    public final boolean equals(Object obj) {
        // The data field plays no part in the comparison.
        if (!(obj instanceof NameKey)) {
            return false;
        }
        SymbolName other = ((NameKey) obj).name;
        return Checks.areEqual(this.name, other);
    }

    @Override
    public final int hashCode() {
        return this.name.hashCode();
    }
}
