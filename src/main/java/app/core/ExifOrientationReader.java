/*
 * Reads only the EXIF orientation and never detects an image type, since both getType overloads
 * return UNKNOWN. The ByteBuffer overload of getOrientation wraps the buffer in a stream and
 * delegates to the stream overload, which looks up the Orientation tag with the parser's byte
 * order.
 */
package app.core;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ExifOrientationReader implements ImageTypeParserEntry {
    @Override
    public ImageHeaderParser.ImageType getType(ByteBuffer byteBuffer) {
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    @Override
    public int getOrientation(ByteBuffer byteBuffer, ByteArrayPool byteArrayPool) throws IOException {
        return getOrientation(new ByteBufferInputStream(byteBuffer), byteArrayPool);
    }

    @Override
    public int getOrientation(InputStream inputStream, ByteArrayPool byteArrayPool) throws IOException {
        ExifParser exifParser = new ExifParser(inputStream);
        ExifTag findTag = exifParser.findTag("Orientation");
        // The default of 1 is kept when there is no Orientation tag or its value cannot be parsed
        // as a number.
        int i = 1;
        if (findTag != null) {
            try {
                i = findTag.readInt(exifParser.byteOrder);
            } catch (NumberFormatException unused) {
            }
        }
        // Only a read value of 0 is mapped to -1; every other value, including the default 1, is
        // returned as is.
        if (i == 0) {
            return -1;
        }
        return i;
    }

    @Override
    public ImageHeaderParser.ImageType getType(InputStream inputStream) {
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
