/*
 * Callback with one method that receives a ResultData.
 */
package app.core;

public interface ResultListener {
    void onResult(ResultData result);
}
