package app.core;

/** The data classes' hashCode step for a boolean field: (hash + field's hash) * multiplier. */
public final class HashMix {
    private HashMix() {
    }

    public static int mix(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }
}
