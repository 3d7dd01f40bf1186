package app.core;

import java.io.IOException;

public abstract class ForwardingSource implements SourceWrapper {

    public boolean closed;
    public final ForwardingConnection connection;
    public final ForwardingTimeoutHolder forwardingTimeout;

    public ForwardingSource(ForwardingConnection connection) {
        this.connection = connection;
        this.forwardingTimeout = new ForwardingTimeoutHolder(((BufferedSourceHolder) connection.source).delegate.timeout());
    }

    @Override
    public final Timeout timeout() {
        return forwardingTimeout;
    }

    // Finishes the body: state 6 means already finished, any state other than 5 is invalid.
    // The wrapped timeout is swapped for Timeout.NONE and cleared.
    public final void detachSource() {
        int i = this.connection.state;
        if (i == 6) {
            return;
        }
        if (i != 5) {
            throw new IllegalStateException("state: " + this.connection.state);
        }
        ForwardingTimeoutHolder forwardingTimeout = this.forwardingTimeout;
        Timeout timeout = forwardingTimeout.current;
        forwardingTimeout.current = Timeout.NONE;
        timeout.clearDeadline();
        timeout.clearTimeout();
        this.connection.state = 6;
    }

    @Override
    public long read(Buffer2 sink, long byteCount) {
        ForwardingConnection connection = this.connection;
        Intrinsics.checkNotNullParameter(sink, "sink");
        try {
            return ((BufferedSourceHolder) connection.source).read(sink, byteCount);
        } catch (Exception e) {
            // On an I/O failure the connection takes no new exchanges and the body is finished.
            if (e instanceof IOException) {
                ((RealConnection) connection.realConnection).noNewExchanges();
                detachSource();
            }
            throw e;
        }
    }
}
