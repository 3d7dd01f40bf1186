/*
 * Empty abstract class; it declares no members and adds no behavior.
 */
package app.core;

public abstract class ReservedBaseTwo {
}
