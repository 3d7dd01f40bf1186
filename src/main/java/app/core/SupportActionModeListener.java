/*
 * Callbacks for support action mode start and finish, plus a hook returning a mode for a callback.
 */
package app.core;

public interface SupportActionModeListener {
    void onSupportActionModeFinished(SupportActionMode mode);

    void onSupportActionModeStarted(SupportActionMode mode);

    SupportActionMode onWindowStartingSupportActionMode(ActionModeCallback callback);
}
