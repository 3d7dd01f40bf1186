package app.core;

/** The data classes' hashCode step for a String field: (hash + field's hash) * multiplier. */
public final class StringHashMix {
    private StringHashMix() {
    }

    public static int mix(int hash, int multiplier, String value) {
        return (hash + value.hashCode()) * multiplier;
    }
}
