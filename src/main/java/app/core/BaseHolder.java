/*
 * Empty abstract subclass of HolderBase that adds no members of its own.
 */
package app.core;

public abstract class BaseHolder extends HolderBase {
}
