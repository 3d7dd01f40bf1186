/*
 * Empty abstract class with no members; it only declares a type.
 */
package app.core;

public abstract class BaseStubA {
}
