/*
 * Holds one LruCache, created once when the class loads and shared by every caller.
 */
package app.core;

public abstract class CacheHolder {
    public static final androidx.collection.LruCache sharedCache = new androidx.collection.LruCache(16);
}
