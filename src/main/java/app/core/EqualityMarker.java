package app.core;

final class EqualityMarker extends JsonValue {

    static final EqualityMarker INSTANCE = new EqualityMarker();

    // Every instance is equal to every other instance.
    @Override
    public final boolean equals(Object o) {
        return o instanceof EqualityMarker;
    }

    @Override
    public final int hashCode() {
        return EqualityMarker.class.hashCode();
    }
}
