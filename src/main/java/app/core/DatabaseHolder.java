/*
 * Pairs an AppDatabase with its own EntryCache, which is built with argument 3.
 */
package app.core;

public final class DatabaseHolder {

    public final AppDatabase database;

    public final EntryCache cache;

    public DatabaseHolder(AppDatabase db) {
        this.database = db;
        this.cache = new EntryCache(3);
    }
}
