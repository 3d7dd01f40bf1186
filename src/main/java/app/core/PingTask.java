/*
 * Timeout watchdog bound to one stream. When it fires, it closes the stream and then sends a
 * keep-alive ping on the owning connection unless a ping is still unanswered.
 */
package app.core;

import java.net.SocketTimeoutException;

public final class PingTask extends TimeoutWatchdog {
    public final StreamHandle connection;

    public PingTask(StreamHandle http2Connection) {
        this.connection = http2Connection;
    }

    @Override
    public final void onTimeout() {
        // The stream close is queued before the connection lock is taken.
        this.connection.closeLater(9);
        MultiplexedConnection http2Connection = this.connection.owner;
        synchronized (http2Connection) {
            long received = http2Connection.pongsReceived;
            long sent = http2Connection.pingsSent;
            // Fewer pongs than pings means an earlier ping is still outstanding, so no second ping
            // is queued.
            if (received < sent) {
                return;
            }
            http2Connection.pingsSent = sent + 1;
            // The pong deadline is one second (1,000,000,000 ns) after the ping is counted.
            http2Connection.pongDeadlineNanos = System.nanoTime() + 1000000000;
        }
        // The ping task is scheduled with no delay, outside the synchronized block, so the writer
        // queue is not entered while the connection lock is held.
        http2Connection.writerQueue.schedule(new ConnectionTask2(0, http2Connection, Paths.concat(new StringBuilder(), http2Connection.name, " ping")), 0L);
    }

    public final void throwIfTimedOut() {
        try {
            // If exit() reports that the timeout elapsed, this throws SocketTimeoutException. The
            // catch rethrows it, or any other throwable, unchanged and unchecked.
            if (exit()) {
                throw new SocketTimeoutException("timeout");
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
