/*
 * Protocol buffer message with ten singular fields, whose presence is tracked in bitField0, and
 * four repeated fields; it is parsed from a ProtoReader and written with a ProtoWriter. The
 * parsing constructor reads tags until end of input. A message field that appears again is merged
 * into the earlier value, repeated values are appended, and unrecognised fields are kept as raw
 * bytes. Lists are frozen as unmodifiable whether parsing succeeds or fails. getSerializedSize
 * stores the payload length that writeTo needs for packed field 13, so writeTo calls it first. The
 * isInitialized result and the total size are cached after first use.
 */
package app.core;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Target extends MergeSource {
    public static final Target DEFAULT_INSTANCE;
    public static final MessageParser PARSER = new MessageParser(17);
    /**
     * Presence bits: 1 code_, 2 kind_, 4 offset_, 8 detail_, 16 mode_, 32 extra_, 64 flags_, 128
     * config_, 256 limit_, 512 window_. A clear bit means the field is neither written nor counted
     * in the size.
     */
    public int bitField0;
    public int code_;
    public ConfigEntry config_;
    public List entries_;
    public DetailEntry extra_;
    public int flags_;
    public int kind_;
    public int limit_;
    /**
     * Tri-state cache for isInitialized: -1 not yet computed, 0 false, 1 true.
     */
    public byte memoizedIsInitialized;
    /**
     * Despite its name, this holds only the byte length of the packed field 13 payload.
     * getSerializedSize sets it and writeTo reads it.
     */
    public int memoizedSerializedSize;
    /**
     * Cached total size; stays -1 until getSerializedSize first runs.
     */
    public int memoizedSize;
    public int mode_;
    /**
     * Raw bytes of fields the parser did not recognise, written back unchanged at the end of
     * writeTo.
     */
    public final ByteChunk unknownFields;
    public int window_;
    public List packedValues_;
    public int offset_;
    public List tags_;
    public DetailEntry detail_;
    public List items_;

    static {
        // The no-argument constructor leaves the lists and message fields null, so initFields must
        // run before DEFAULT_INSTANCE is handed out.
        Target defaultInstance = new Target();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.initFields();
    }

    /**
     * The memo fields start at -1 so that validity and sizes are computed on first use.
     */
    public Target(TargetBuilder builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.memoizedSize = -1;
        this.unknownFields = builder.unknownFields;
    }

    /**
     * Every field starts at its initFields default, so absent fields read back as those defaults
     * with their presence bits clear.
     */
    public Target(ProtoReader input, ExtensionLookup extensionRegistry) throws ProtoParseException {
        List itemList;
        List entryList;
        List packedList;
        List tagList;
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.memoizedSize = -1;
        initFields();
        // Unrecognised fields are re-encoded into this buffer, which becomes unknownFields when
        // parsing ends.
        ByteChunkOutput unknownFieldsBytes = new ByteChunkOutput();
        ProtoWriter unknownFieldsOutput = ProtoWriter.newInstance(unknownFieldsBytes, 1);
        boolean done = false;
        // Local flags marking which repeated lists have been swapped for a fresh ArrayList: 32
        // items_, 256 entries_, 512 packedValues_, 8192 tags_. The defaults are immutable empty
        // lists, so a list must be swapped before its first add.
        int mutableBits = 0;
        while (!done) {
            try {
                try {
                    int tag = input.readTag();
                    // A tag of 0 signals end of input and ends the loop normally.
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 8) {
                        this.bitField0 |= 2;
                        this.kind_ = input.readInt32();
                    } else if (tag == 16) {
                        this.bitField0 |= 4;
                        this.offset_ = input.readInt32();
                    } else if (tag == 26) {
                        // If field 3 was already read, the new value is merged into the earlier
                        // one rather than replacing it.
                        DetailEntryBuilder builder = null;
                        if ((this.bitField0 & 8) == 8) {
                            DetailEntry currentDetail = this.detail_;
                            // getClass() throws NullPointerException for a null stored value
                            // before a builder is made from it.
                            currentDetail.getClass();
                            builder = DetailEntry.newBuilder(currentDetail);
                        }
                        DetailEntry detail = (DetailEntry) input.readMessage(DetailEntry.PARSER, extensionRegistry);
                        this.detail_ = detail;
                        if (builder != null) {
                            builder.mergeFrom(detail);
                            this.detail_ = builder.build();
                        }
                        this.bitField0 |= 8;
                    } else if (tag == 34) {
                        // Repeated field 4: the first occurrence installs a mutable list and later
                        // ones append to it, so wire order is kept.
                        if ((mutableBits & 32) != 32) {
                            itemList = new ArrayList();
                            mutableBits |= 32;
                            this.items_ = itemList;
                        } else {
                            itemList = this.items_;
                        }
                        itemList.add(input.readMessage(ItemEntry.PARSER, extensionRegistry));
                    } else if (tag == 42) {
                        DetailEntryBuilder extraBuilder = null;
                        if ((this.bitField0 & 32) == 32) {
                            DetailEntry currentExtra = this.extra_;
                            currentExtra.getClass();
                            extraBuilder = DetailEntry.newBuilder(currentExtra);
                        }
                        DetailEntry extra = (DetailEntry) input.readMessage(DetailEntry.PARSER, extensionRegistry);
                        this.extra_ = extra;
                        if (extraBuilder != null) {
                            extraBuilder.mergeFrom(extra);
                            this.extra_ = extraBuilder.build();
                        }
                        this.bitField0 |= 32;
                    } else if (tag == 50) {
                        // Field 6 uses a hand-built builder whose detail and extraDetail start at
                        // DetailEntry.DEFAULT_INSTANCE before the current config is merged in.
                        ConfigEntryBuilder configBuilder = null;
                        if ((this.bitField0 & 128) == 128) {
                            ConfigEntry currentConfig = this.config_;
                            currentConfig.getClass();
                            DetailEntry defaultInstance = DetailEntry.DEFAULT_INSTANCE;
                            configBuilder = new ConfigEntryBuilder();
                            configBuilder.detail = defaultInstance;
                            configBuilder.extraDetail = defaultInstance;
                            configBuilder.mergeFrom(currentConfig);
                        }
                        ConfigEntry config = (ConfigEntry) input.readMessage(ConfigEntry.PARSER, extensionRegistry);
                        this.config_ = config;
                        if (configBuilder != null) {
                            configBuilder.mergeFrom(config);
                            this.config_ = configBuilder.build();
                        }
                        this.bitField0 |= 128;
                    } else if (tag == 56) {
                        this.bitField0 |= 256;
                        this.limit_ = input.readInt32();
                    } else if (tag == 64) {
                        this.bitField0 |= 512;
                        this.window_ = input.readInt32();
                    } else if (tag == 72) {
                        this.bitField0 |= 16;
                        this.mode_ = input.readInt32();
                    } else if (tag == 80) {
                        this.bitField0 |= 64;
                        this.flags_ = input.readInt32();
                    } else if (tag == 88) {
                        this.bitField0 |= 1;
                        this.code_ = input.readInt32();
                    } else if (tag == 98) {
                        if ((mutableBits & 256) != 256) {
                            entryList = new ArrayList();
                            mutableBits |= 256;
                            this.entries_ = entryList;
                        } else {
                            entryList = this.entries_;
                        }
                        entryList.add(input.readMessage(DetailEntry.PARSER, extensionRegistry));
                    } else if (tag == 104) {
                        if ((mutableBits & 512) != 512) {
                            packedList = new ArrayList();
                            mutableBits |= 512;
                            this.packedValues_ = packedList;
                        } else {
                            packedList = this.packedValues_;
                        }
                        packedList.add(Integer.valueOf(input.readInt32()));
                    } else if (tag == 106) {
                        // pushLimit confines reading to the declared length so the loop stops at
                        // the run's end, and popLimit restores the outer limit. An empty run
                        // allocates nothing and leaves the list as it was.
                        int oldLimit = input.pushLimit(input.readInt32());
                        if ((mutableBits & 512) != 512 && input.getBytesUntilLimit() > 0) {
                            this.packedValues_ = new ArrayList();
                            mutableBits |= 512;
                        }
                        while (input.getBytesUntilLimit() > 0) {
                            this.packedValues_.add(Integer.valueOf(input.readInt32()));
                        }
                        input.popLimit(oldLimit);
                    } else if (tag == 248) {
                        if ((mutableBits & 8192) != 8192) {
                            tagList = new ArrayList();
                            mutableBits |= 8192;
                            this.tags_ = tagList;
                        } else {
                            tagList = this.tags_;
                        }
                        tagList.add(Integer.valueOf(input.readInt32()));
                    } else if (tag == 250) {
                        int oldLimit = input.pushLimit(input.readInt32());
                        if ((mutableBits & 8192) != 8192 && input.getBytesUntilLimit() > 0) {
                            this.tags_ = new ArrayList();
                            mutableBits |= 8192;
                        }
                        while (input.getBytesUntilLimit() > 0) {
                            this.tags_.add(Integer.valueOf(input.readInt32()));
                        }
                        input.popLimit(oldLimit);
                    } else if (!parseUnknownField(input, unknownFieldsOutput, extensionRegistry, tag)) {
                        done = true;
                    }
                } catch (ProtoParseException e) {
                    // The partly filled message is attached so callers can see what was read
                    // before the error.
                    e.unfinishedMessage = this;
                    throw e;
                } catch (IOException e) {
                    // Plain I/O errors are rewrapped as ProtoParseException, carrying the same
                    // message text and the partial message.
                    ProtoParseException wrapped = new ProtoParseException(e.getMessage());
                    wrapped.unfinishedMessage = this;
                    throw wrapped;
                }
            } catch (Throwable t) {
                // On any failure the lists are still frozen and the unknown fields captured before
                // rethrowing. The partial message attached above therefore has the same immutable
                // shape as a finished one.
                if ((mutableBits & 32) == 32) {
                    this.items_ = Collections.unmodifiableList(this.items_);
                }
                if ((mutableBits & 256) == 256) {
                    this.entries_ = Collections.unmodifiableList(this.entries_);
                }
                if ((mutableBits & 512) == 512) {
                    this.packedValues_ = Collections.unmodifiableList(this.packedValues_);
                }
                if ((mutableBits & 8192) == 8192) {
                    this.tags_ = Collections.unmodifiableList(this.tags_);
                }
                try {
                    // A flush failure is ignored; unknownFields is still set from whatever bytes
                    // reached the buffer.
                    unknownFieldsOutput.flush();
                } catch (IOException unused) {
                } finally {
                    this.unknownFields = unknownFieldsBytes.toByteChunk();
                }
                makeExtensionsImmutable();
                throw t;
            }
        }
        // Normal completion performs the same freezing and unknown-field capture as the failure
        // path.
        if ((mutableBits & 32) == 32) {
            this.items_ = Collections.unmodifiableList(this.items_);
        }
        if ((mutableBits & 256) == 256) {
            this.entries_ = Collections.unmodifiableList(this.entries_);
        }
        if ((mutableBits & 512) == 512) {
            this.packedValues_ = Collections.unmodifiableList(this.packedValues_);
        }
        if ((mutableBits & 8192) == 8192) {
            this.tags_ = Collections.unmodifiableList(this.tags_);
        }
        try {
            unknownFieldsOutput.flush();
        } catch (IOException unused) {
        } finally {
            this.unknownFields = unknownFieldsBytes.toByteChunk();
        }
        makeExtensionsImmutable();
    }

    @Override
    public final ProtoMessage getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final boolean isInitialized() {
        // Once computed, the cached answer is returned directly on later calls.
        byte memoizedIsInitialized = this.memoizedIsInitialized;
        if (memoizedIsInitialized == 1) {
            return true;
        }
        if (memoizedIsInitialized == 0) {
            return false;
        }
        // Field 2 (offset_) is required: without its presence bit the message is never
        // initialized.
        if ((this.bitField0 & 4) != 4) {
            this.memoizedIsInitialized = 0;
            return false;
        } else {
            // Singular nested messages are checked only when present, while every element of
            // items_ and entries_ is checked. Extensions are checked last.
            if ((this.bitField0 & 8) == 8 && !this.detail_.isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else {
                for (int i = 0; i < this.items_.size(); i++) {
                    if (!((ItemEntry) this.items_.get(i)).isInitialized()) {
                        this.memoizedIsInitialized = 0;
                        return false;
                    }
                }
                if (hasExtra() && !this.extra_.isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                } else {
                    for (int i = 0; i < this.entries_.size(); i++) {
                        if (!((DetailEntry) this.entries_.get(i)).isInitialized()) {
                            this.memoizedIsInitialized = 0;
                            return false;
                        }
                    }
                    if ((this.bitField0 & 128) == 128 && !this.config_.isInitialized()) {
                        this.memoizedIsInitialized = 0;
                        return false;
                    } else if (!extensionsAreInitialized()) {
                        this.memoizedIsInitialized = 0;
                        return false;
                    } else {
                        this.memoizedIsInitialized = 1;
                        return true;
                    }
                }
            }
        }
    }

    @Override
    public final int getSerializedSize() {
        int memoizedSize = this.memoizedSize;
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        int size;
        // Sizes are summed in the same field order that writeTo uses, so the cached total matches
        // the bytes written.
        if ((this.bitField0 & 2) == 2) {
            size = ProtoWriter.computeInt32Size(1, this.kind_);
        } else {
            size = 0;
        }
        if ((this.bitField0 & 4) == 4) {
            size += ProtoWriter.computeInt32Size(2, this.offset_);
        }
        if ((this.bitField0 & 8) == 8) {
            size += ProtoWriter.computeMessageSize(3, this.detail_);
        }
        // Repeated message fields cost one tagged, length-prefixed entry per element.
        for (int i = 0; i < this.items_.size(); i++) {
            size += ProtoWriter.computeMessageSize(4, (ProtoMessage) this.items_.get(i));
        }
        if ((this.bitField0 & 32) == 32) {
            size += ProtoWriter.computeMessageSize(5, this.extra_);
        }
        if ((this.bitField0 & 128) == 128) {
            size += ProtoWriter.computeMessageSize(6, this.config_);
        }
        if ((this.bitField0 & 256) == 256) {
            size += ProtoWriter.computeInt32Size(7, this.limit_);
        }
        if ((this.bitField0 & 512) == 512) {
            size += ProtoWriter.computeInt32Size(8, this.window_);
        }
        if ((this.bitField0 & 16) == 16) {
            size += ProtoWriter.computeInt32Size(9, this.mode_);
        }
        if ((this.bitField0 & 64) == 64) {
            size += ProtoWriter.computeInt32Size(10, this.flags_);
        }
        if ((this.bitField0 & 1) == 1) {
            size += ProtoWriter.computeInt32Size(11, this.code_);
        }
        for (int i = 0; i < this.entries_.size(); i++) {
            size += ProtoWriter.computeMessageSize(12, (ProtoMessage) this.entries_.get(i));
        }
        // Worked example: packedValues_ = [1, 300] gives packedSize 1 + 2 = 3. The non-empty
        // branch then adds one byte for tag 106 and one for the length 3, so field 13 costs 5
        // bytes.
        int packedSize = 0;
        for (int i = 0; i < this.packedValues_.size(); i++) {
            packedSize += ProtoWriter.computeInt32SizeNoTag((Integer) this.packedValues_.get(i));
        }
        int withPacked = size + packedSize;
        if (!this.packedValues_.isEmpty()) {
            withPacked++;
            withPacked += ProtoWriter.computeInt32SizeNoTag(packedSize);
        }
        // Stored for writeTo, which writes this payload length right after tag 106.
        this.memoizedSerializedSize = packedSize;
        int tagsSize = 0;
        for (int i = 0; i < this.tags_.size(); i++) {
            tagsSize += ProtoWriter.computeInt32SizeNoTag((Integer) this.tags_.get(i));
        }
        // Field 31 takes a two-byte tag per value.
        int withTags = this.tags_.size() * 2 + (withPacked + tagsSize);
        // Extension bytes and unknown-field bytes are added last, and the total is cached in
        // memoizedSize.
        int withExtensions = extensionsSerializedSize() + withTags;
        return this.memoizedSize = this.unknownFields.size() + withExtensions;
    }

    @Override
    public final ProtoBuilder newBuilderForType() {
        return TargetBuilder.create();
    }

    @Override
    public final ProtoBuilder toBuilder() {
        TargetBuilder builder = TargetBuilder.create();
        builder.mergeFrom(this);
        return builder;
    }

    @Override
    public final void writeTo(ProtoWriter output) {
        // Called for its side effect: it sets memoizedSerializedSize, which the packed field 13
        // length below depends on.
        getSerializedSize();
        ExtensionFieldWriter extensionWriter = new ExtensionFieldWriter(this);
        if ((this.bitField0 & 2) == 2) {
            output.writeInt32(1, this.kind_);
        }
        if ((this.bitField0 & 4) == 4) {
            output.writeInt32(2, this.offset_);
        }
        if ((this.bitField0 & 8) == 8) {
            output.writeMessage(3, this.detail_);
        }
        for (int i = 0; i < this.items_.size(); i++) {
            output.writeMessage(4, (ProtoMessage) this.items_.get(i));
        }
        if ((this.bitField0 & 32) == 32) {
            output.writeMessage(5, this.extra_);
        }
        if ((this.bitField0 & 128) == 128) {
            output.writeMessage(6, this.config_);
        }
        if ((this.bitField0 & 256) == 256) {
            output.writeInt32(7, this.limit_);
        }
        if ((this.bitField0 & 512) == 512) {
            output.writeInt32(8, this.window_);
        }
        if ((this.bitField0 & 16) == 16) {
            output.writeInt32(9, this.mode_);
        }
        if ((this.bitField0 & 64) == 64) {
            output.writeInt32(10, this.flags_);
        }
        if ((this.bitField0 & 1) == 1) {
            output.writeInt32(11, this.code_);
        }
        for (int i = 0; i < this.entries_.size(); i++) {
            output.writeMessage(12, (ProtoMessage) this.entries_.get(i));
        }
        // Field 13 is written packed: one tag 106, the payload length, then each value without a
        // tag. Nothing at all is written for an empty list.
        if (this.packedValues_.size() > 0) {
            output.writeRawVarint32(106);
            output.writeRawVarint32(this.memoizedSerializedSize);
        }
        for (int i = 0; i < this.packedValues_.size(); i++) {
            output.writeInt32NoTag((Integer) this.packedValues_.get(i));
        }
        // Field 31 is written unpacked, one tag per value, though the parser also accepts the
        // packed form.
        for (int i = 0; i < this.tags_.size(); i++) {
            output.writeInt32(31, (Integer) this.tags_.get(i));
        }
        // Extensions follow the declared fields, up to the bound 19000 given to the writer. The
        // unknown fields kept from parsing go last.
        extensionWriter.writeUntil(19000, output);
        output.writeRawBytes(this.unknownFields);
    }

    public final boolean hasExtra() {
        return (this.bitField0 & 32) == 32;
    }

    /**
     * Sets defaults for every field but leaves the presence bits clear. The values 518 and 2054
     * for code_ and kind_ are therefore readable but never serialized. Lists start as immutable
     * empty lists, which the parser replaces before adding.
     */
    public final void initFields() {
        this.code_ = 518;
        this.kind_ = 2054;
        this.offset_ = 0;
        DetailEntry defaultDetail = DetailEntry.DEFAULT_INSTANCE;
        this.detail_ = defaultDetail;
        this.mode_ = 0;
        this.items_ = Collections.emptyList();
        this.extra_ = defaultDetail;
        this.flags_ = 0;
        this.entries_ = Collections.emptyList();
        this.packedValues_ = Collections.emptyList();
        this.config_ = ConfigEntry.DEFAULT_INSTANCE;
        this.limit_ = 0;
        this.window_ = 0;
        this.tags_ = Collections.emptyList();
    }

    /**
     * Leaves every field at its Java default, so initFields must follow, as the static block does.
     */
    public Target() {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.memoizedSize = -1;
        this.unknownFields = ByteChunk.EMPTY;
    }
}
