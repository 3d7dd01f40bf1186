/*
 * Abstract class declaring no fields or methods of its own.
 */
package app.core;

public abstract class EmptyBaseB {
}
