/*
 * Reader that decodes a BufferSource with a given charset, opening an InputStreamReader over the
 * source lazily on the first read. The closed flag makes later reads throw. close releases the
 * reader if one exists, otherwise the source itself.
 */
package app.core;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;

public final class SourceCharsetReader extends Reader {
    public boolean closed;
    public InputStreamReader reader;

    public final BufferSource source;
    public final Charset charset;

    public SourceCharsetReader(BufferSource source, Charset charset) {
        Intrinsics.e(source, "source");
        Intrinsics.e(charset, "charset");
        this.source = source;
        this.charset = charset;
    }

    @Override
    public void close() throws IOException {
        this.closed = true;
        InputStreamReader current = this.reader;
        Unit result;
        if(current != null) {
            current.close();
            result = Unit.INSTANCE;
        } else {
            result = null;
        }

        // Only close the source directly when no reader was opened over it.
        if(result == null) {
            this.source.close();
        }
    }

    @Override
    public int read(char[] cbuf, int off, int len) throws IOException {
        Intrinsics.e(cbuf, "cbuf");
        if(this.closed) {
            throw new IOException("Stream closed");
        } else {
            InputStreamReader reader = this.reader;
            if(reader == null) {
                // Created once and cached. The stream comes from source.c0() and the charset from
                // TimeoutUtil.s given the requested charset, so a reader that is never read never
                // opens one.
                reader = new InputStreamReader(this.source.c0(), TimeoutUtil.s(this.source, this.charset));
                this.reader = reader;
            }

            return reader.read(cbuf, off, len);
        }
    }
}
