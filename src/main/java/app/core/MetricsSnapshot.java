/*
 * Immutable snapshot of a count, a timestamp and three immutable lists, copied from a
 * ViewModelDelegate's fields.
 */
package app.core;

public final class MetricsSnapshot {
    public final Integer count;
    public final ArrayImmutableList primary;
    public final ArrayImmutableList secondary;
    public final Long timestampMillis;
    public final ArrayImmutableList tertiary;

    public MetricsSnapshot(ViewModelDelegate builder) {
        // Each builder field is cast to its target type, so a mismatched value fails here with
        // ClassCastException.
        this.timestampMillis = (Long) builder.delegate;
        this.primary = (ArrayImmutableList) builder.storeSource;
        this.secondary = (ArrayImmutableList) builder.factorySource;
        this.tertiary = (ArrayImmutableList) builder.extrasSource;
        this.count = (Integer) builder.cachedValue;
    }
}
