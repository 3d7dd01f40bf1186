/*
 * Empty abstract base with no members; it adds no state or behaviour to subclasses.
 */
package app.core;

public abstract class AbstractMarker2 {
}
