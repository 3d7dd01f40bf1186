/*
 * Emits one result to the collector on each call. Mode 0 applies the delegate suspend function to
 * the value. Any other mode executes a new TranslateRequest for the delegate's owner, filled from
 * the values.
 */
package app.core

import kotlinx.coroutines.flow.FlowCollector

class SuspendCallAdapter(
    private val mode: Int,
    private val delegate: Any
) {
    suspend operator fun invoke(
        collector: FlowCollector<Any?>,
        value: Any?
    ) {
        if (mode == 0) {
            val suspendFn = delegate as suspend (Any?) -> Any?
            collector.emit(suspendFn.invoke(value))
        } else {
            // The combined values arrive as an array of five entries
            val values = value as Array<Any?>
            val request = delegate as TranslateRequest
            collector.emit(
                TranslateRequest(request.owner).apply {
                    // The flag entries are cast to non-null Boolean, so a null there throws, while
                    // the text and item lists may be null.
                    text = values[0] as String?
                    firstFlag = values[1] as Boolean
                    firstItems = values[2] as List<String?>?
                    secondFlag = values[3] as Boolean
                    secondItems = values[4] as List<String?>?
                }.execute()
            )
        }
    }
}
