/*
 * An empty abstract base with no members.
 */
package app.core;

public abstract class PlaceholderBase2 {
}
