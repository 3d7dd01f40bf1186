package app.core;

/**
 * Callback with one method that receives a single result as an untyped Object.
 */
public interface ResultCallback2 {
    void onResult(Object result);
}
