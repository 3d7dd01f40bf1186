/*
 * Publishes a copy of the given table names as a set on the database's invalidation flow, then
 * notifies every observer snapshotted under the observer lock.
 */
package app.core

suspend fun refreshInvalidation(tableNames: Array<String>, db: InvalidationDatabase) {
    val set = ArrayUtils.toSet(tableNames.copyOf())
    db.invalidationFlow.emit(set)
    val tracker = db.locks
    val lock = tracker.observerLock
    lock.lock()
    // Snapshot the registered observers while holding the lock
    val observers = try {
        tracker.observerMap.values.toList()
    } finally {
        lock.unlock()
    }
    observers.forEach { observer ->
        observer.getObserver().onInvalidated(set)
    }
}
