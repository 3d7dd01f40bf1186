package app.core;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import app.core.ke;

/**
 * Runs a list of image header parsers over a stream or a buffer and returns the first answer.
 * Streams that cannot be marked are wrapped, marked for 5 MiB and reset after each parser;
 * buffers are rewound to position 0 after each parser.
 */
public abstract class ImageTypeParser {

    /** Image type from a stream, UNKNOWN when no parser knows it. */
    public static ImageHeaderParser$ImageType getType(ArrayList parsers, InputStream stream, ke byteArrayPool) throws IOException {
        if (stream == null) return ImageHeaderParser$ImageType.UNKNOWN;
        if (!stream.markSupported()) stream = new MarkableStream(stream, byteArrayPool);
        stream.mark(5242880);
        int size = parsers.size();
        ImageHeaderParser$ImageType type = ImageHeaderParser$ImageType.UNKNOWN;
        for (int i = 0; i < size; i++) {
            ImageTypeParserEntry p = (ImageTypeParserEntry) parsers.get(i);
            try {
                ImageHeaderParser$ImageType result = p.type(stream);
                type = result;
                if (result != ImageHeaderParser$ImageType.UNKNOWN) {
                    type = result;
                    return type;
                }
            } finally {
                stream.reset();
            }
        }
        return type;
    }

    /** Orientation from a stream, -1 when no parser knows it. */
    public static int getOrientation(ArrayList parsers, InputStream stream, ke byteArrayPool) throws IOException {
        int orientation = -1;
        if (stream == null) return orientation;
        if (!stream.markSupported()) stream = new MarkableStream(stream, byteArrayPool);
        stream.mark(5242880);
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageTypeParserEntry p = (ImageTypeParserEntry) parsers.get(i);
            try {
                int o = p.orientation(stream, byteArrayPool);
                orientation = o;
                if (o != -1) break;
            } finally {
                stream.reset();
            }
        }
        return orientation;
    }

    /** Image type from a buffer, UNKNOWN when no parser knows it. */
    public static ImageHeaderParser$ImageType getTypeFromBuffer(ArrayList parsers, ByteBuffer buffer) throws IOException {
        if (buffer == null) return ImageHeaderParser$ImageType.UNKNOWN;
        int size = parsers.size();
        ImageHeaderParser$ImageType type = ImageHeaderParser$ImageType.UNKNOWN;
        for (int i = 0; i < size; i++) {
            ImageTypeParserEntry p = (ImageTypeParserEntry) parsers.get(i);
            try {
                ImageHeaderParser$ImageType result = p.typeFromBuffer(buffer);
                type = result;
                if (result != ImageHeaderParser$ImageType.UNKNOWN) {
                    type = result;
                    break;
                }
            } finally {
                AtomicReference cache = BufferUtils.CACHE;
                ((Buffer) buffer).position(0);
            }
        }
        return type;
    }
}
