/*
 * Runs the compat activity's delegate setup once a context becomes available.
 */
package app.core;

public final class AppCompatSavedStateProvider implements ContextAvailableListener {
    public final CompatActivity activity;

    public AppCompatSavedStateProvider(CompatActivity compatActivity) {
        this.activity = compatActivity;
    }

    @Override
    public final void onContextAvailable(ContextSource source) {
        CompatActivity compatActivity = this.activity;
        CompatDelegate delegate = compatActivity.getDelegate();
        // prepare runs before the saved state is consumed and create runs last, so the
        // androidx:appcompat entry is taken out before creation; the returned value is discarded.
        delegate.prepare();
        compatActivity.getSavedStateRegistry().consumeRestoredState("androidx:appcompat");
        delegate.create();
    }
}
