/*
 * Callback with one method, handed the LazyTask that an event concerns.
 */
package app.core;

public interface EventListener {

  void onEvent(LazyTask task);
}
