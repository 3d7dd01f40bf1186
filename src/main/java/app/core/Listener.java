/*
 * Interface with no methods; implementers share only the type.
 */
package app.core;

public interface Listener {
}
