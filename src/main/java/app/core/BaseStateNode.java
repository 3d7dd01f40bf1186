/*
 * Abstract TypeAdapter whose subclasses supply the state that follows them.
 */
package app.core;

public abstract class BaseStateNode extends TypeAdapter {
   public abstract TypeAdapter getNextState();
}
