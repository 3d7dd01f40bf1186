/*
 * Forwards every element received from a channel into a flow collector. When consume is true, it
 * also cancels the channel once forwarding ends, whether it ends normally or by failure.
 */
package app.core

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.CancellationException

internal object ChannelUtils {
    suspend fun <T> consumeChannelEach(
        flowCollector: FlowCollector<T>,
        channel: ReceiveChannel<T>,
        consume: Boolean
    ) {
        try {
            for (element in channel) {
                flowCollector.emit(element)
            }
        } catch (cause: Throwable) {
            // On failure the channel is cancelled with a CancellationException. Any other cause is
            // wrapped, keeping the original as its cause, and the original is still rethrown.
            if (consume) {
                val cancellationException =
                    cause as? CancellationException ?: CancellationException(
                        "Channel was consumed, consumer had failed"
                    ).apply { initCause(cause) }
                channel.cancel(cancellationException)
            }
            throw cause
        }
        if (consume) {
            channel.cancel(null)
        }
    }
}
