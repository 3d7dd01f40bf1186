package app.core

class SuspendInvoker2(
    private val block: suspend (Any?) -> Any?,
    private val input: ValueHolder
) {
    // The held value is read when invoked, not when constructed
    suspend fun invoke(): Any? = block(input.value)
}
