/*
 * Interface with no methods; implementers gain only the shared type.
 */
package app.core;

public interface Callback {
}
