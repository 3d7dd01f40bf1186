/*
 * Empty final class that implements EmptyMarkerBase and adds no members.
 */
package app.core;

public final class EmptyMarker implements app.core.EmptyMarkerBase {
}
