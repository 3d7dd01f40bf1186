/*
 * Adds no members of its own; it only extends ExtensibleBase.
 */
package app.core;

public interface ExtensibleMessageType extends ExtensibleBase {
}
