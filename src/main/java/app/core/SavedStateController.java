/*
 * Registers a saved-state provider with a registry under the owner key and listens to a lifecycle
 * so that it detaches on destroy. attachTo sets the attached flag, subscribes to the lifecycle and
 * then registers the handle's provider; calling it again while attached throws.
 */
package app.core;

import java.io.Closeable;

public final class SavedStateController implements PayloadWriter, Closeable {
    public boolean attached;
    public final String owner;
    public final SavedStateSpec handle;

    public SavedStateController(String owner, SavedStateSpec handle) {
        this.owner = owner;
        this.handle = handle;
    }

    @Override
    public final void writeTo(LifecycleOwner source, LifecycleEvent event) {
        // All other events are ignored; once destroy clears the flag, a later attachTo call no
        // longer throws.
        if (event == LifecycleEvent.ON_DESTROY) {
            attached = false;
            source.getLifecycle().detach(this);
        }
    }

    @Override
    public final void close() {
    }

    public final void attachTo(SavedStateRegistry registry, AbstractObserverHolder lifecycle) {
        Intrinsics.checkNotNullParameter(registry, "registry");
        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
        // Throws when attachTo has already run and no destroy event has come since.
        if (!(!this.attached)) {
            throw new IllegalStateException("Already attached to lifecycleOwner");
        } else {
            this.attached = true;
            lifecycle.attach(this);
            registry.registerSavedStateProvider(this.owner, this.handle.savedStateProvider);
        }
    }
}
