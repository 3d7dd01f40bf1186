/*
 * Continuation-like callback: a coroutine context plus a resumeWith that takes an untyped result.
 */
package app.core

import kotlin.coroutines.CoroutineContext

public interface Resumable<in T> {
    public val context: CoroutineContext

    public fun resumeWith(result: Any)
}
