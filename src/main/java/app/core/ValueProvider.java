/*
 * Interface with one method that returns a TagCollection from its implementation.
 */
package app.core;

public interface ValueProvider {

    TagCollection getValue();

}
