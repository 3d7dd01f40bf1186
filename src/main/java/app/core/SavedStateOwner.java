/*
 * Extends the LifecycleOwner contract with access to a SavedStateRegistry.
 */
package app.core;

public interface SavedStateOwner extends LifecycleOwner {
    SavedStateRegistry getSavedStateRegistry();
}
