/*
 * Runs a block on a raw connection as a two-argument suspend lambda. The create method makes a
 * fresh instance that shares the block and stores the connection. The invoke method then runs
 * invokeSuspend on that instance at once, so the block runs synchronously.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core

import androidx.room.coroutines.RawConnectionAccessor
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure

class RawConnectionBlock(
    private val block: (Any?) -> Any?,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion),
    Function2<Any?, Continuation<Any?>, Any?> {

    /**
     * This is set only by create. On an instance built straight from the constructor it is still
     * null, and the cast in invokeSuspend fails.
     */
    private var connection: Any? = null

    override fun create(connection: Any?, completion: Continuation<*>): Continuation<Unit> {
        val completion = completion as Continuation<Any?>
        val s = RawConnectionBlock(block, completion)
        s.connection = connection
        return s as Continuation<Unit>
    }

    override fun invoke(value: Any?, completion: Continuation<Any?>): Any? {
        return (create(value, completion) as RawConnectionBlock).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failed result is rethrown before the connection is touched.
        result.throwOnFailure()
        val accessor = connection as RawConnectionAccessor
        return block(accessor.c())
    }
}
