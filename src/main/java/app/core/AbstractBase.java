/*
 * Abstract class with no members, serving only as a common supertype for subclasses.
 */
package app.core;

public abstract class AbstractBase {
}
