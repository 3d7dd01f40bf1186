package app.core;

/** The kind of marker that EmptyMarker2 is one of. */
public interface MarkerKind {
}
