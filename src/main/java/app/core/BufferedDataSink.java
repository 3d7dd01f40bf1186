/*
 * Buffers writes in an in-memory Buffer2 in front of a DataSink. Each write method appends to the
 * buffer and then calls emitCompleteSegments, which forwards only the byte count the buffer
 * reports as complete segments. Any remaining tail waits until flush or close drains the whole
 * buffer. The closed flag is set only by close, and afterwards every write, emit and flush throws
 * IllegalStateException, while a repeated close returns quietly.
 */
package app.core;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class BufferedDataSink implements ByteSink {

    /**
     * Set by close even when writing the tail or closing the downstream sink threw.
     */
    public boolean closed;

    public final DataSink sink;

    /**
     * Bytes not yet handed to sink; callers that write into it through buffer2 reach sink only on
     * the next emit, flush or close.
     */
    public final Buffer2 buffer;

    public BufferedDataSink(DataSink sink) {
        Checks.checkNotNullParameter(sink, "sink");
        this.sink = sink;
        this.buffer = new Buffer2();
    }

    @Override
    public final Buffer2 buffer2() {
        return this.buffer;
    }

    @Override
    public final SinkTimeout timeout() {
        return this.sink.timeout();
    }

    @Override
    public final void write2(Buffer2 source, long byteCount) {
        Checks.checkNotNullParameter(source, "source");
        if (!this.closed) {
            this.buffer.write2(source, byteCount);
            emitCompleteSegments();
            return;
        }
        throw new IllegalStateException("closed");
    }

    public final ByteSink emitCompleteSegments() {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        // When completeSegmentByteCount reports zero nothing is written and all bytes stay in
        // buffer.
        long byteCount = this.buffer.completeSegmentByteCount();
        if (byteCount > 0) {
            this.sink.write2(this.buffer, byteCount);
        }
        return this;
    }

    @Override
    public final void flush() throws IOException {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        // Drains the whole buffer, partial tail included, before flushing downstream, so a flush
        // pushes out every byte written so far.
        if (this.buffer.size > 0) {
            DataSink sink = this.sink;
            Buffer2 buffer = this.buffer;
            sink.write2(buffer, buffer.size);
        }
        this.sink.flush();
    }

    @Override
    public final void close() {
        // The outer try lets any throwable, checked or not, leave close through rethrow, since
        // close declares no exceptions.
        try {
            if (this.closed) {
                return;
            }
            // The first failure wins: sink.close still runs after a failed tail write, and an
            // error from it is kept only if nothing failed before.
            Throwable thrown = null;
            try {
                if (this.buffer.size > 0) {
                    DataSink sink = this.sink;
                    Buffer2 buffer = this.buffer;
                    sink.write2(buffer, buffer.size);
                }
            } catch (Throwable e) {
                thrown = e;
            }
            try {
                this.sink.close();
            } catch (Throwable e) {
                if (thrown == null) {
                    thrown = e;
                }
            }
            // Marked closed before rethrowing, so a second close returns at once instead of
            // retrying.
            this.closed = true;
            if (thrown != null) {
                throw thrown;
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public final boolean isOpen() {
        return !this.closed;
    }

    @Override
    public final ByteSink writeUtf8(String string) {
        Checks.checkNotNullParameter(string, "string");
        if (!this.closed) {
            this.buffer.writeUtf8(string);
            return emitCompleteSegments();
        }
        throw new IllegalStateException("closed");
    }

    /**
     * Like the other writers, it appends first and then forwards whatever complete segments
     * result.
     */
    public final ByteSink writeByte(int b) {
        if (!this.closed) {
            this.buffer.writeByte(b);
            return emitCompleteSegments();
        }
        throw new IllegalStateException("closed");
    }

    public final ByteSink writeShort(int s) {
        if (!this.closed) {
            this.buffer.writeShort(s);
            return emitCompleteSegments();
        }
        throw new IllegalStateException("closed");
    }

    @Override
    public final ByteSink writeDecimalLong(long v) {
        if (!this.closed) {
            this.buffer.writeDecimalLong(v);
            return emitCompleteSegments();
        }
        throw new IllegalStateException("closed");
    }

    @Override
    public final ByteSink writeBytes(byte[] source) {
        Checks.checkNotNullParameter(source, "source");
        if (!this.closed) {
            this.buffer.write(source, 0, source.length);
            return emitCompleteSegments();
        }
        throw new IllegalStateException("closed");
    }

    @Override
    public final ByteSink writeBytes(int offset, byte[] source, int byteCount) {
        if (!this.closed) {
            this.buffer.write(source, offset, byteCount);
            return emitCompleteSegments();
        }
        throw new IllegalStateException("closed");
    }

    @Override
    public final int write(ByteBuffer source) {
        Checks.checkNotNullParameter(source, "source");
        if (!this.closed) {
            // Returns the count the buffer accepted; some of those bytes may still be waiting in
            // buffer rather than in sink.
            int written = this.buffer.write(source);
            emitCompleteSegments();
            return written;
        }
        throw new IllegalStateException("closed");
    }

    @Override
    public final ByteSink writeFrom(ByteSequence byteString) {
        Checks.checkNotNullParameter(byteString, "byteString");
        if (!this.closed) {
            this.buffer.write(byteString);
            return emitCompleteSegments();
        }
        throw new IllegalStateException("closed");
    }

    @Override
    public final String toString() {
        return "buffer(" + this.sink + ")";
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The declared return type only lets callers write throw rethrow(e); the method always
        // throws before returning.
        throw (T) thrown;
    }
}
