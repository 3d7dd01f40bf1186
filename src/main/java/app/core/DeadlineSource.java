/*
 * Limits reads from the wrapped source to a fixed byte count for a ForwardingConnection and
 * reports end of stream once that count is used up. Method r clamps each read to the bytes left,
 * turns an early end into a ProtocolException and detaches when the count reaches zero. Method
 * close tries to drain any unread bytes; if that fails, it calls k on the owner's connection and
 * detaches before marking the source closed.
 */
package app.core;

import java.net.ProtocolException;
import java.util.concurrent.TimeUnit;

import app.core.Ew;
import app.core.aA;
import app.core.iX;

public final class DeadlineSource extends Ew {
    public final ForwardingConnection owner;
    /**
     * Bytes still expected from the wrapped source; each successful read lowers it, and no read
     * asks for more than this.
     */
    public long bytesRemaining;

    public DeadlineSource(ForwardingConnection forwardingConnection, long j) {
        super(forwardingConnection);
        this.owner = forwardingConnection;
        this.bytesRemaining = j;
        // A zero-length body is already complete, so the source detaches straight away in the
        // constructor.
        if (this.bytesRemaining == 0) {
            detachSource();
        }
    }

    @Override
    public final void close() {
        if (!this.closed) {
            // Draining is needed only when bytes are left unread; if TimeoutUtil.drainRemaining
            // returns false, the connection gets k and the source detaches.
            if (this.bytesRemaining != 0 && !TimeoutUtil.drainRemaining(this, TimeUnit.MILLISECONDS)) {
                ((iX) this.owner.connection).k();
                detachSource();
            }
            this.closed = true;
        }
    }

    @Override
    public final long r(Buffer2 buffer, long byteCount) {
        aA.e(buffer, "sink");
        if (byteCount < 0) {
            StringBuilder sb = new StringBuilder();
            sb.append("byteCount < 0: ");
            sb.append(byteCount);
            throw new IllegalArgumentException(sb.toString().toString());
        } else if (!this.closed) {
            long j = this.bytesRemaining;
            // Once every expected byte has been read, r returns -1 without touching the wrapped
            // source.
            if (j == 0) {
                return -1;
            }
            // The request is clamped to what is left; for example, 10 bytes left and 8192
            // requested reads at most 10.
            long read = super.r(buffer, Math.min(j, byteCount));
            // The wrapped source ended while bytesRemaining was still above zero, so the body is
            // cut short.
            if (read == -1) {
                ((iX) this.owner.connection).k();
                ProtocolException protocolException = new ProtocolException("unexpected end of stream");
                detachSource();
                // sneakyThrow never returns because it throws the checked ProtocolException
                // itself, so the outer throw is never reached.
                throw sneakyThrow(protocolException);
            }
            this.bytesRemaining -= read;
            if (this.bytesRemaining == 0) {
                detachSource();
            }
            return read;
        } else {
            // Any read after close fails.
            throw new IllegalStateException("closed");
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
