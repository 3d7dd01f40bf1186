/*
 * Declares a single-method contract that turns a LazyTask into a result Object.
 */
package app.core;

public interface Transformer {
   Object transform(LazyTask task);
}
