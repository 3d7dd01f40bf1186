package app.core;

public interface CombinedMarker extends ProfileStore, SuspendFunction2 {
}
