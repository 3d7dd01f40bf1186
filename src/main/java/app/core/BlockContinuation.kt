/*
 * Runs block with coroutineScope as its receiver, in the caller's coroutine, without launching
 * anything new.
 */
package app.core

import kotlinx.coroutines.CoroutineScope

internal suspend fun blockContinuation(coroutineScope: CoroutineScope, block: suspend CoroutineScope.() -> Unit) {
    coroutineScope.block()
}
