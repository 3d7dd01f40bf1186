/*
 * Holds four collaborators copied from a DialogBuilder, each cast to its concrete type. A builder
 * field of another type fails with ClassCastException during construction.
 */
package app.core;

public final class ServiceParams {
    
    public final UserProfile config;
    public final DataStore store;
    public final TaskQueue queue;
    public final EventHandler handler;

    public ServiceParams(DialogBuilder builder) {
        config = (UserProfile) builder.config;
        store = (DataStore) builder.store;
        queue = (TaskQueue) builder.queue;
        handler = (EventHandler) builder.handler;
    }
}
