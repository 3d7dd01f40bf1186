/*
 * Holds mutex for the whole block, child coroutines included, because coroutineScope waits for
 * them before withLock releases the lock, also on failure.
 */
package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal suspend fun scopedSuspendRunner(mutex: Mutex, block: suspend CoroutineScope.() -> Unit) {
    mutex.withLock {
        coroutineScope {
            block()
        }
    }
}
