package app.core;

/**
 * Entry which matches a second value with its key if there's an error with
 * duplicate keys.
 */
public final class DuplicateKeyEntry {
    public final Object key;
    public final Object firstValue;
    public final Object secondValue;

    public DuplicateKeyEntry(Object key, Object firstValue, Object secondValue) {
        this.key = key;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    public final IllegalArgumentException buildDuplicateKeyException() {
        return new IllegalArgumentException(
                "Multiple entries with same key: "
                        + key
                        + "="
                        + firstValue
                        + " and "
                        + key
                        + "="
                        + secondValue);
    }
}
