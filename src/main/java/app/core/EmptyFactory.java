/*
 * create returns a new NeverRecoverableHandler, built with null, on each call.
 */
package app.core;

public abstract class EmptyFactory {
   public static NeverRecoverableHandler create() {
      return new NeverRecoverableHandler(null);
   }
}
