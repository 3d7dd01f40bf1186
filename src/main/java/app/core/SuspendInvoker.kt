/*
 * Captures a suspend function and its argument for later invocation.
 */
package app.core

class SuspendInvoker(
    val suspendFunction: suspend (Any?) -> Any?,
    val argument: Any?
) {
    suspend operator fun invoke(): Any? {
        return suspendFunction.invoke(argument)
    }
}
