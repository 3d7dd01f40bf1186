/*
 * Forwards every upstream value into a MutableSharedFlow, choosing when to start from a
 * SharingStarted policy. Eagerly collects at once. Lazily waits for the first subscriber and then
 * never stops. Any other policy starts and stops collection as the subscriber count moves between
 * zero and non-zero.
 */
package app.core

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transformLatest

@OptIn(ExperimentalCoroutinesApi::class)
private suspend fun <T> launchSharing(
    started: SharingStarted,
    upstream: Flow<T>,
    shared: MutableSharedFlow<T>,
    initialValue: T,
) {
    if (started === SharingStarted.Eagerly) {
        upstream.collect(shared)
        return
    }
    // Example: a subscriber count going from 0 to 1 emits START, and collection begins. Going from
    // 1 back to 0 emits STOP, and collectLatest cancels the running collection. Any STOP that
    // arrives before the first START is dropped.
    if (started !== SharingStarted.Lazily) {
        // Turn subscriber count changes into start/stop commands and follow the latest one
        shared.subscriptionCount
            .transformLatest { count ->
                emit(if (count > 0) SharingCommand.START else SharingCommand.STOP)
            }
            .dropWhile { it != SharingCommand.START }
            .distinctUntilChanged()
            .distinctUntilChanged()
            .collectLatest { command ->
                when (command) {
                    SharingCommand.START -> upstream.collect(shared)
                    SharingCommand.STOP -> {}
                    SharingCommand.STOP_AND_RESET_REPLAY_CACHE -> shared.tryEmit(initialValue)
                }
            }
        return
    }
    // Lazily: wait for the first subscriber before collecting upstream
    shared.subscriptionCount.first { it > 0 }
    // From here on, subscribers leaving never stop the collection.
    upstream.collect(shared)
}
