/*
 * A one-method function that maps one object to another.
 */
package app.core;

public interface Transformer2 {
    Object apply(Object obj);
}
