/*
 * Encodes lists of header entries into the HPACK wire format and appends the bytes to out.
 * writeHeaders drives the work: it picks a static or dynamic table index for each header, emits an
 * indexed or literal form through writeInteger and writeString, and calls insertEntry for headers
 * that become indexed. The dynamic table is an array filled from its end toward index 0, shared by
 * insertEntry, evictEntries and the lookup loop, with dynamicTableSize and entryCount kept in step
 * with its contents.
 */
package app.core;

import java.util.ArrayList;
import java.util.Arrays;

public final class HpackWriter {
    public final Buffer2 out;
    public final boolean useHuffman;
    /**
     * A pending smaller size to announce before maxTableSize; Integer.MAX_VALUE is never below
     * maxTableSize, so no extra update is written.
     */
    public int maxDynamicTableSize;
    public int maxTableSize;
    public boolean huffmanEnabled;
    /**
     * Live entries sit in slots nextEntryIndex+1 through the end, newest at the lowest index;
     * slots at or below nextEntryIndex are null.
     */
    public HeaderEntry[] dynamicTable;
    public int nextEntryIndex;
    public int dynamicTableSize;
    public int entryCount;

    public HpackWriter(Buffer2 buffer2) {
        this.useHuffman = true;
        this.out = buffer2;
        this.maxDynamicTableSize = Integer.MAX_VALUE;
        this.maxTableSize = 4096;
        this.dynamicTable = new HeaderEntry[8];
        this.nextEntryIndex = 7;
    }

    /**
     * Frees at least i bytes by dropping entries from the array's end, where the oldest live, then
     * shifts survivors toward the end by the number dropped and nulls the vacated slots. Example:
     * three 40-byte entries in slots 5 to 7, nextEntryIndex 4, i 50: slots 7 and 6 go (i becomes
     * 10, then -30), the entry in 5 moves to 7, slots 5 and 6 become null and nextEntryIndex
     * becomes 6. Zero or negative i changes nothing.
     */
    public final void evictEntries(int i) {
        int i3 = 0;
        if (i > 0) {
            for (int length = this.dynamicTable.length - 1; length >= this.nextEntryIndex && i > 0; length--) {
                HeaderEntry entry = this.dynamicTable[length];
                aA.b(entry);
                i -= entry.hpackSize;
                int i4 = this.dynamicTableSize;
                HeaderEntry eVar = this.dynamicTable[length];
                aA.b(eVar);
                this.dynamicTableSize = i4 - eVar.hpackSize;
                this.entryCount--;
                i3++;
            }
            HeaderEntry[] eVarArr = this.dynamicTable;
            int i5 = this.nextEntryIndex;
            System.arraycopy(eVarArr, i5 + 1, eVarArr, i5 + 1 + i3, this.entryCount);
            HeaderEntry[] eVarArr2 = this.dynamicTable;
            int i6 = this.nextEntryIndex;
            Arrays.fill(eVarArr2, i6 + 1, i6 + 1 + i3, (Object) null);
            this.nextEntryIndex += i3;
        }
    }

    /**
     * Adds the entry as newest after evicting enough that dynamicTableSize plus its hpackSize fits
     * maxTableSize. An entry larger than maxTableSize by itself is not stored; the whole table is
     * emptied instead.
     */
    public final void insertEntry(HeaderEntry entry) {
        int maxTableSize = this.maxTableSize;
        int i = entry.hpackSize;
        if (i > maxTableSize) {
            HeaderEntry[] eVarArr = this.dynamicTable;
            ArrayUtils.fill(eVarArr, (Object) null, 0, eVarArr.length);
            this.nextEntryIndex = this.dynamicTable.length - 1;
            this.entryCount = 0;
            this.dynamicTableSize = 0;
            return;
        }
        evictEntries((this.dynamicTableSize + i) - maxTableSize);
        HeaderEntry[] table = this.dynamicTable;
        // A full array doubles and the old contents move into its upper half, e.g. 8 full slots
        // become slots 8 to 15 of 16 with nextEntryIndex 7; dynamicTable.length is read before the
        // swap, so it still gives the old length.
        if (this.entryCount + 1 > table.length) {
            HeaderEntry[] eVarArr2 = new HeaderEntry[table.length * 2];
            System.arraycopy(table, 0, eVarArr2, table.length, table.length);
            this.nextEntryIndex = this.dynamicTable.length - 1;
            this.dynamicTable = eVarArr2;
        }
        int i2 = this.nextEntryIndex;
        this.nextEntryIndex = i2 - 1;
        this.dynamicTable[i2] = entry;
        this.entryCount++;
        this.dynamicTableSize += i;
    }

    /**
     * Writes i as a prefix integer: i2 is the all-ones prefix mask and i3 the flag bits sharing
     * the first byte. Smaller values fit that byte; larger ones fill the prefix, then send the
     * excess in 7-bit groups, low group first, high bit set on all but the last. Example: 1337
     * with mask 31 and flags 0 gives 31, 154, 10, since 1306 is 10·128 + 26.
     */
    public final void writeInteger(int i, int i2, int i3) {
        Buffer2 buffer2 = this.out;
        if (i < i2) {
            buffer2.writeByte(i | i3);
            return;
        }
        buffer2.writeByte(i3 | i2);
        int i4 = i - i2;
        while (i4 >= 128) {
            buffer2.writeByte((i4 & 127) | 128);
            i4 >>>= 7;
        }
        buffer2.writeByte(i4);
    }

    /**
     * Huffman coding is used only when strictly shorter: the first loop totals CODE_LENGTHS bits
     * per byte and rounds up, e.g. 61 bits make 8 bytes, which beats 10 raw bytes.
     */
    public final void writeString(K9 byteString) {
        aA.e(byteString, "data");
        Buffer2 buffer2 = this.out;
        if (this.useHuffman) {
            int[] iArr = HuffmanTable.CODES;
            int a = byteString.a();
            long j2 = 0;
            for (int i = 0; i < a; i++) {
                byte value = byteString.d(i);
                byte[] emptyBytes = TimeoutUtil.EMPTY_BYTES;
                j2 += (long) HuffmanTable.CODE_LENGTHS[value & 255];
            }
            if (((int) ((j2 + 7) >> 3)) < byteString.a()) {
                Buffer2 sink = new Buffer2();
                iArr = HuffmanTable.CODES;
                int a2 = byteString.a();
                long j = 0;
                int i2 = 0;
                for (int i3 = 0; i3 < a2; i3++) {
                    byte value = byteString.d(i3);
                    byte[] emptyBytes = TimeoutUtil.EMPTY_BYTES;
                    int s = value & 255;
                    int i4 = HuffmanTable.CODES[s];
                    byte b = HuffmanTable.CODE_LENGTHS[s];
                    j = (j << b) | ((long) i4);
                    i2 += b;
                    while (i2 >= 8) {
                        i2 -= 8;
                        sink.writeByte((int) (j >> i2));
                    }
                }
                if (i2 > 0) {
                    // Pads the last partial byte with 1 bits: with 3 bits left, 255 >>> 3 sets the
                    // low five bits and j << 5 lifts the leftover bits above them.
                    sink.writeByte((int) ((255L >>> i2) | (j << (8 - i2))));
                }
                K9 h0 = sink.readByteString(sink.size);
                writeInteger(h0.a(), 127, 128);
                buffer2.write(h0);
                return;
            }
        }
        writeInteger(byteString.a(), 127, 0);
        buffer2.write(byteString);
    }

    public final void writeHeaders(ArrayList arrayList) {
        if (this.huffmanEnabled) {
            int i4 = this.maxDynamicTableSize;
            if (i4 < this.maxTableSize) {
                writeInteger(i4, 31, 32);
            }
            this.huffmanEnabled = false;
            this.maxDynamicTableSize = Integer.MAX_VALUE;
            writeInteger(this.maxTableSize, 31, 32);
        }
        int size3 = arrayList.size();
        for (int i6 = 0; i6 < size3; i6++) {
            HeaderEntry eVar2 = (HeaderEntry) arrayList.get(i6);
            K9 g = eVar2.name.g();
            Integer num = (Integer) HpackStaticTable.NAME_TO_INDEX.get(g);
            K9 d = eVar2.value;
            int headerIndex;
            int headerNameIndex;
            // A static hit gives a 1-based index; only indices 2 to 7 also try a name-and-value
            // match, checking the looked-up slot and the one after it.
            if (num != null) {
                int intValue = num;
                headerIndex = intValue + 1;
                if (2 <= headerIndex && headerIndex < 8) {
                    HeaderEntry[] staticTable = HpackStaticTable.STATIC_TABLE;
                    if (aA.a(staticTable[intValue].value, d)) {
                        headerNameIndex = headerIndex;
                    } else if (aA.a(staticTable[headerIndex].value, d)) {
                        headerNameIndex = headerIndex;
                        headerIndex = intValue + 2;
                    } else {
                        headerNameIndex = headerIndex;
                        headerIndex = -1;
                    }
                } else {
                    headerNameIndex = headerIndex;
                    headerIndex = -1;
                }
            } else {
                headerNameIndex = -1;
                headerIndex = -1;
            }
            // Scans the dynamic table newest first; its indices continue after the static table,
            // so the slot just past nextEntryIndex is STATIC_TABLE.length + 1. A full match ends
            // the scan, and the first name-only match is kept unless the static table already gave
            // a name index.
            if (headerIndex == -1) {
                int length2 = this.dynamicTable.length;
                for (int i7 = this.nextEntryIndex + 1; i7 < length2; i7++) {
                    HeaderEntry eVar3 = this.dynamicTable[i7];
                    aA.b(eVar3);
                    if (aA.a(eVar3.name, g)) {
                        HeaderEntry eVar4 = this.dynamicTable[i7];
                        aA.b(eVar4);
                        if (aA.a(eVar4.value, d)) {
                            headerIndex = HpackStaticTable.STATIC_TABLE.length + (i7 - this.nextEntryIndex);
                            break;
                        }
                        if (headerNameIndex == -1) {
                            headerNameIndex = (i7 - this.nextEntryIndex) + HpackStaticTable.STATIC_TABLE.length;
                        }
                    }
                }
            }
            if (headerIndex != -1) {
                writeInteger(headerIndex, 127, 128);
            } else if (headerNameIndex == -1) {
                // 64 starts a literal with a new name that is added to the table, so both strings
                // follow and insertEntry records the entry.
                this.out.writeByte(64);
                writeString(g);
                writeString(d);
                insertEntry(eVar2);
            } else {
                K9 prefix = HeaderEntry.PSEUDO_PREFIX;
                g.getClass();
                aA.e(prefix, "prefix");
                // pseudo headers other than the authority are not indexed
                if (g.f(prefix, prefix.a()) && !aA.a(HeaderEntry.TARGET_AUTHORITY, g)) {
                    // Flags 0 with a 4-bit prefix send the literal without adding it to the table.
                    writeInteger(headerNameIndex, 15, 0);
                    writeString(d);
                } else {
                    writeInteger(headerNameIndex, 63, 64);
                    writeString(d);
                    insertEntry(eVar2);
                }
            }
        }
    }
}
