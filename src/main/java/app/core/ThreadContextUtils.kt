/*
 * Installs and later restores thread-context state for a CleanupHandler by folding over its
 * elements with ThreadStateCounter operations. updateThreadContext uses an element count when it
 * gets no prior state. A count of zero gives the NO_THREAD_ELEMENTS marker, any other count is
 * folded into a ThreadContextHolder, and anything else is treated as a single ThreadStateElement.
 * restoreThreadContext must receive the value that updateThreadContext returned.
 */
package app.core

object ThreadContextUtils {
    val NO_THREAD_ELEMENTS: Any = ContextSymbol("NO_THREAD_ELEMENTS", 1)

    fun updateThreadContext(
        context: CleanupHandler,
        oldState: Any?
    ): Any? {
        val state = if (oldState == null) {
            readThreadState(context)
        } else {
            oldState
        }
        return when {
            state === 0 -> {
                NO_THREAD_ELEMENTS
            }

            state is Int -> {
                context.fold(
                    ThreadContextHolder(state, context),
                    restoreKey
                )
            }

            else -> {
                (state as ThreadStateElement).updateThreadContext(context)
            }
        }
    }


    val countKey: ThreadStateCounter = ThreadStateCounter(9)

    val updateKey: ThreadStateCounter = ThreadStateCounter(10)

    val restoreKey: ThreadStateCounter = ThreadStateCounter(11)

    fun readThreadState(
        context: CleanupHandler
    ): Any = context.fold(0, countKey)!!

    fun restoreThreadContext(
        context: CleanupHandler,
        oldState: Any?
    ) {
        if (oldState === NO_THREAD_ELEMENTS) {
            return
        }
        // A holder saves one value per element, so values[i] always pairs with elements[i].
        if (oldState is ThreadContextHolder) {
            val elements = oldState.elements
            // Elements are restored in reverse order of installation
            for (i in elements.indices.reversed()) {
                // With three elements, index 2 is restored first using values[2], then index 1,
                // then index 0.
                elements[i]!!.restore(oldState.values[i])
            }
        } else {
            (context.fold(
                null,
                updateKey
            ) as ThreadStateElement).restore(oldState)
        }
    }
}
