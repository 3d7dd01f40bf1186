/*
 * Combines Sink with an NIO WritableByteChannel and adds write methods that return a ByteSink,
 * plus Buffer2 access.
 */
package app.core;

import java.nio.channels.WritableByteChannel;

public interface ByteSink extends Sink, WritableByteChannel {
    ByteSink writeUtf8(String str);

    ByteSink write(byte[] bArr);

    ByteSink write(int i, byte[] bArr, int i2);

    ByteSink writeDecimalLong(long j);

    Buffer2 buffer2();

    ByteSink write(ByteString byteString);
}
