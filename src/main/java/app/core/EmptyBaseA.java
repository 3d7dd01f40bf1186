/*
 * Abstract class with no members; it declares nothing of its own.
 */
package app.core;

public abstract class EmptyBaseA {
}
