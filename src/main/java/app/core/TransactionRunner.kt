/*
 * Runs a block on the connection behind collector, either directly or inside a transaction whose
 * mode depends on isExclusive.
 */
package app.core

internal suspend fun <R> transactionRunner(
    collector: SuspendFlowHandler,
    inTransaction: Boolean,
    isExclusive: Boolean,
    filterPool: ConnectionPool,
    block: (RawConnection) -> R
): R {
    // Outside a transaction the block runs directly on the raw connection.
    if (!inTransaction) {
        return block((collector as RawConnectionAccessor).rawConnection)
    }
    val mode = if (isExclusive) TransactionMode.DEFERRED else TransactionMode.IMMEDIATE
    // The sync happens only when no transaction is open yet, so nested calls skip it.
    if (!isExclusive && !collector.inTransaction()) {
        filterPool.changeTracker.sync()
    }
    val result = collector.handleItemWith(mode) { transaction ->
        block((transaction as RawConnectionAccessor).rawConnection)
    }
    // Once no transaction is open any more, the change tracker is asked to refresh.
    if (!isExclusive && !collector.inTransaction()) {
        val tracker = filterPool.changeTracker
        tracker.refresher.refresh(tracker.onRefreshStart, tracker.onRefreshDone)
    }
    return result
}
