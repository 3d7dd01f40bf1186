/*
 * Process-wide mutable DialogBuilder slot that stays null until some code assigns it.
 */
package app.core;

public abstract class SharedHolder {
    public static DialogBuilder sharedDispatcher;
}
