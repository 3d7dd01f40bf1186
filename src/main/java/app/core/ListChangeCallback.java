/*
 * Callback for position-based list changes: an item changed, was inserted or was removed at a
 * given position.
 */
package app.core;

public interface ListChangeCallback {
    void onItemChanged(int position, float oldValue);

    void onItemInserted(int position);

    void onItemRemoved(int position);
}
