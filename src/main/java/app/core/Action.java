/*
 * Base type for a unit of work that subclasses run by overriding execute.
 */
package app.core;

public abstract class Action {
    public abstract void execute();
}
