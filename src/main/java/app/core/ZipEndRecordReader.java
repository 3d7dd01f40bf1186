/*
 * Locates a zip file's end-of-central-directory record by scanning backwards from the end of the
 * file, and returns the central directory's size and offset read from that record.
 */
package app.core;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.zip.ZipException;

public abstract class ZipEndRecordReader {
    public static EndRecord readEndOfCentralDirectory(RandomAccessFile raf) throws IOException {
        long length = raf.length();
        // 22 bytes is the smallest possible record, so shorter files are rejected at once.
        long scanOffset = length - 22;
        if (scanOffset < 0) {
            throw new ZipException("File too short to be a zip file: " + raf.length());
        }
        // The record can be followed by a comment of up to 65535 bytes, so the search reaches back
        // at most 22 + 65535 bytes, or to the start of a smaller file.
        long stopOffset = length - 65558;
        if (stopOffset < 0) {
            stopOffset = 0;
        }
        // Zip fields are little-endian while readInt reads big-endian, so the expected signature
        // is byte-reversed before comparing.
        int endSiganture = Integer.reverseBytes(101010256);
        // Scan backwards for the end-of-central-directory record
        while (true) {
            raf.seek(scanOffset);
            if (raf.readInt() != endSiganture) {
                scanOffset -= 1;
                if (scanOffset < stopOffset) {
                    break;
                }
            } else {
                // Skips the four two-byte count fields that sit before the central directory size.
                raf.skipBytes(2);
                raf.skipBytes(2);
                raf.skipBytes(2);
                raf.skipBytes(2);
                EndRecord record = new EndRecord();
                // Each value is byte-reversed from little-endian and masked to keep it as an
                // unsigned 32-bit number in a long.
                record.size = Integer.reverseBytes(raf.readInt()) & 4294967295L;
                record.offset = Integer.reverseBytes(raf.readInt()) & 4294967295L;
                return record;
            }
        }
        throw new ZipException("End Of Central Directory signature not found");
    }
}
