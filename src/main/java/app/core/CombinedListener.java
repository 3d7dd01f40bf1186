/*
 * Interface joining BaseListener and Function2 into one type without adding methods.
 */
package app.core;

public interface CombinedListener extends BaseListener, Function2 {
}
