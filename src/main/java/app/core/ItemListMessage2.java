/*
 * A protobuf-style message with a repeated sub-message field (field 1, ListItemMessage), a
 * repeated int field (field 5) and preserved unknown bytes. The stream constructor reads tags
 * until the input ends, collects items and codes in either unpacked or packed form, then makes the
 * lists read-only. getSerializedSize computes and caches the total size and the packed byte length
 * of codes. writeTo calls it first because it writes that cached length, and it always emits codes
 * in packed form. toBuilder and newBuilderForType both go through ProtoBuilder.
 */
package app.core;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ItemListMessage2 extends MessageBase {
    public static final ItemListMessage2 DEFAULT_INSTANCE = new ItemListMessage2();
    public static final MessageParser parser = new MessageParser(3);
    /**
     * Elements are Integer values; this stays the shared empty list until parsing adds the first
     * code.
     */
    public List codes;
    /**
     * Cached result of getSerializedSize; -1 means not yet computed.
     */
    public int memoizedSize;
    /**
     * Byte length of the packed codes payload without its tag and length prefix; getSerializedSize
     * fills it and writeTo reads it.
     */
    public int packedSizeCache;
    /**
     * 1 means known to be initialized, 0 known not to be, and -1 not yet checked.
     */
    public byte memoizedIsInitialized = (byte) -1;
    public final ByteData unknownFields;
    public List items;

    public ItemListMessage2() {
        this.packedSizeCache = -1;
        this.memoizedSize = -1;
        this.unknownFields = ByteData.EMPTY;
    }

    @Override
    public final MessageBuilderType newBuilderForType() {
        return ProtoBuilder.create();
    }

    @Override
    public final boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b == 1) {
            return true;
        }
        if (b == 0) {
            return false;
        }
        // No required fields are checked, so the first call just records 1 and returns true.
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public final MessageBuilderType toBuilder() {
        ProtoBuilder builder = ProtoBuilder.create();
        builder.mergeFromMessage(this);
        return builder;
    }

    @Override
    public final void writeTo(CodedWriter output) {
        // Called for its side effect of filling packedSizeCache, which the length prefix written
        // below depends on.
        getSerializedSize();
        for (int i = 0; i < this.items.size(); i++) {
            SerializableMessage item = (SerializableMessage) this.items.get(i);
            output.writeMessage(1, item);
        }
        if (this.codes.size() > 0) {
            // 42 is field 5 with wire type 2 (5 << 3 | 2) and opens the packed codes block; the
            // block is left out when there are no codes, matching getSerializedSize.
            output.writeVarint(42);
            output.writeVarint(this.packedSizeCache);
        }
        int i = 0;
        while (i < this.codes.size()) {
            int code = ((Integer) this.codes.get(i)).intValue();
            output.writeInt(code);
            i++;
        }
        output.writeBytes(this.unknownFields);
    }

    static {
        // The default instance needs empty lists because the no-argument constructor leaves both
        // lists null.
        DEFAULT_INSTANCE.items = Collections.emptyList();
        DEFAULT_INSTANCE.codes = Collections.emptyList();
    }

    public ItemListMessage2(CodedReader input, ExtensionLookup extensionRegistry) {
        try {
            this.packedSizeCache = -1;
            this.memoizedSize = -1;
            this.items = Collections.emptyList();
            this.codes = Collections.emptyList();
            ByteDataOutput unknownFieldsOutput = new ByteDataOutput();
            // Unrecognized fields are copied through this writer into unknownFieldsOutput so they
            // survive re-serialization.
            CodedWriter output = CodedWriter.create(unknownFieldsOutput, 1);
            boolean done = false;
            // Bit 1 marks items and bit 2 marks codes as replaced by a private mutable ArrayList,
            // so nothing is ever added to the shared empty list.
            int mutableBitField0_ = 0;
            while (!done) {
                try {
                    try {
                        int tag = input.readTag();
                        // A tag of 0 signals the end of input and stops the loop.
                        if (tag != 0) {
                            // 10 is field 1 with wire type 2: each such tag carries one
                            // length-delimited ListItemMessage.
                            if (tag == 10) {
                                if ((mutableBitField0_ & 1) != 1) {
                                    this.items = new ArrayList<>();
                                    mutableBitField0_ |= 1;
                                }
                                this.items.add(input.readMessage(ListItemMessage.PARSER, extensionRegistry));
                                continue;
                            }
                            // 40 is field 5 as a single varint, the unpacked form.
                            if (tag == 40) {
                                if ((mutableBitField0_ & 2) != 2) {
                                    this.codes = new ArrayList<>();
                                    mutableBitField0_ |= 2;
                                }
                                this.codes.add(Integer.valueOf(input.readInt()));
                                continue;
                            }
                            if (tag == 42) {
                                // packed list of codes
                                int limit = input.pushLimit(input.readInt());
                                // A zero-length block creates no list, so codes stays the shared
                                // empty list.
                                if ((mutableBitField0_ & 2) != 2 && input.bytesUntilLimit() > 0) {
                                    this.codes = new ArrayList<>();
                                    mutableBitField0_ |= 2;
                                }
                                while (input.bytesUntilLimit() > 0) {
                                    this.codes.add(Integer.valueOf(input.readInt()));
                                }
                                input.popLimit(limit);
                                continue;
                            }
                            // When skipField returns false, the tag ends the message and the loop
                            // stops.
                            if (input.skipField(tag, output)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (ProtocolParseException e) {
                        // Attaching the partly built message lets a caller see what was parsed
                        // before the error.
                        e.unfinishedMessage = this;
                        throw e;
                    } catch (IOException e) {
                        ProtocolParseException wrapped = new ProtocolParseException(e.getMessage());
                        wrapped.unfinishedMessage = this;
                        throw wrapped;
                    }
                } catch (Throwable e) {
                    // On any failure the lists and unknown fields are still finalized, so the
                    // unfinished message attached above is consistent.
                    if ((mutableBitField0_ & 1) == 1) {
                        this.items = Collections.unmodifiableList(this.items);
                    }
                    if ((mutableBitField0_ & 2) == 2) {
                        this.codes = Collections.unmodifiableList(this.codes);
                    }
                    try {
                        output.flush();
                    } catch (IOException ignored) {
                    } finally {
                        this.unknownFields = unknownFieldsOutput.toByteData();
                    }
                    throw e;
                }
            }
            // Wrapping makes the parsed lists read-only; a list that was never touched remains the
            // shared empty list.
            if ((mutableBitField0_ & 1) == 1) {
                this.items = Collections.unmodifiableList(this.items);
            }
            if ((mutableBitField0_ & 2) == 2) {
                this.codes = Collections.unmodifiableList(this.codes);
            }
            try {
                output.flush();
            } catch (IOException ignored) {
            } finally {
                this.unknownFields = unknownFieldsOutput.toByteData();
            }
        } catch (Throwable thrown) {
            // rethrow lets checked exceptions pass out of a constructor that declares none.
            throw rethrow(thrown);
        }
    }

    public ItemListMessage2(ProtoBuilder builder) {
        this.packedSizeCache = -1;
        this.memoizedSize = -1;
        this.unknownFields = builder.unknownFields;
    }

    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        for (int i = 0; i < this.items.size(); i++) {
            SerializableMessage item = (SerializableMessage) this.items.get(i);
            size2 += CodedWriter.messageSize(1, item);
        }
        // codesSize counts only the packed payload; its one-byte tag and its length varint are
        // added below, and only when codes is non-empty.
        int codesSize = 0;
        for (int i = 0; i < this.codes.size(); i++) {
            int code = ((Integer) this.codes.get(i)).intValue();
            codesSize += CodedWriter.intSize(code);
        }
        int size3 = size2 + codesSize;
        if (!this.codes.isEmpty()) {
            // Example: if the codes encode to 3 bytes in total, the block adds 1 + intSize(3) + 3
            // bytes.
            size3 = size3 + 1 + CodedWriter.intSize(codesSize);
        }
        this.packedSizeCache = codesSize;
        int size4 = size3 + this.unknownFields.size();
        this.memoizedSize = size4;
        return size4;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged; the return type
        // only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
