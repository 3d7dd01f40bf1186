/*
 * Orders byte arrays first by length, then byte by byte as signed values.
 */
package app.core;

import java.util.Comparator;

public final class ByteArrayComparator implements Comparator {
    @Override
    public final int compare(Object left, Object right) {
        byte[] leftBytes = (byte[]) left;
        byte[] rightBytes = (byte[]) right;
        // Length decides first, so {1,2,3} sorts after {9,9} even though its bytes are smaller.
        if (leftBytes.length != rightBytes.length) {
            return leftBytes.length - rightBytes.length;
        }
        for (int i = 0; i < leftBytes.length; i++) {
            byte leftByte = leftBytes[i];
            byte rightByte = rightBytes[i];
            if (leftByte != rightByte) {
                // Bytes compare as signed values, so (byte)0x80 is -128 and sorts before 0x01; the
                // difference of two bytes fits easily in an int.
                return leftByte - rightByte;
            }
        }
        return 0;
    }
}
