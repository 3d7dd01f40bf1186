/*
 * Collects three lists, an Options value and an UnknownFields value, and turns them into a
 * BuiltMessage. bitField bits 1, 2 and 4 mark a list as a mutable copy this builder owns; bits 8
 * and 16 mark options and unknownFields2 as set. Lists are shared copy-on-write: buildPartial
 * freezes the owned lists and hands them to the message, and mergeFrom copies a list before its
 * first addAll. Parsing and cloning both go through mergeFrom.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RecordBuilder extends MergeableMessage {

    public int bitField;

    public List list1;
    public List list2;
    public List list3;
    public Options options;
    public UnknownFields unknownFields2;

    /**
     * Starts with empty lists, default values and no bits set, so the first merge of a non-empty
     * list can simply share that list.
     */
    public static RecordBuilder create() {
        RecordBuilder builder = new RecordBuilder();
        builder.list1 = Collections.emptyList();
        builder.list2 = Collections.emptyList();
        builder.list3 = Collections.emptyList();
        builder.options = Options.DEFAULT_INSTANCE;
        builder.unknownFields2 = UnknownFields.DEFAULT_INSTANCE;
        return builder;
    }

    @Override
    public final Message build() {
        // Unlike buildPartial, this rejects a result that fails isInitialized by throwing
        // MessageStateException.
        BuiltMessage result = buildPartial();
        if (!result.isInitialized()) {
            throw new MessageStateException(10);
        }
        return result;
    }

    @Override
    public final Object clone() {
        RecordBuilder builder = create();
        // buildPartial freezes this builder's lists. The clone and the original therefore start
        // out sharing the same unmodifiable lists, and each copies a list before adding to it.
        builder.mergeFrom(buildPartial());
        return builder;
    }

    @Override
    public final ProtoMessage2 parsePartialFrom(MessageInput input, ExtensionRegistry extensionRegistry) throws InvalidMessageException {
        BuiltMessage parsed = null;
        try {
            // The parsed message is merged in the finally block. Fields read before an
            // InvalidMessageException are kept in this builder even though the exception is still
            // thrown.
            parsed = new BuiltMessage(input, extensionRegistry);
            return this;
        } catch (InvalidMessageException error) {
            parsed = (BuiltMessage) error.unfinishedMessage;
            throw error;
        } finally {
            if (parsed != null) {
                mergeFrom(parsed);
            }
        }
    }

    @Override
    public final ProtoMessage2 mergeFrom(MessageBase other) {
        // Any other MessageBase type fails the cast with a ClassCastException.
        mergeFrom((BuiltMessage) other);
        return this;
    }

    public final BuiltMessage buildPartial() {
        BuiltMessage result = new BuiltMessage(this);
        int bitFieldSnapshot = this.bitField;
        int flags = 0;
        // Wrapping an owned list and clearing its bit makes the next mergeFrom create a fresh
        // ArrayList instead of adding to a list the built message now holds. Example: bitField 25
        // (bits 1, 8 and 16) wraps list1, leaves bitField at 24 and gives the result flags 3.
        if ((bitFieldSnapshot & 1) == 1) {
            list1 = Collections.unmodifiableList(list1);
            this.bitField = this.bitField & -2;
        }
        result.list1 = list1;
        // Reading this.bitField here gives the same answer as the snapshot, because only bit 1 has
        // been cleared so far.
        if ((this.bitField & 2) == 2) {
            list2 = Collections.unmodifiableList(list2);
            this.bitField = this.bitField & -3;
        }
        result.list2 = list2;
        if ((this.bitField & 4) == 4) {
            list3 = Collections.unmodifiableList(list3);
            this.bitField = this.bitField & -5;
        }
        result.list3 = list3;
        if ((bitFieldSnapshot & 8) == 8) {
            // The builder's bits 8 and 16 become the message's bits 1 and 2, which is the layout
            // mergeFrom reads back.
            flags = (0 | 1);
        }
        result.options = options;

        if ((bitFieldSnapshot & 16) == 16) {
            flags = (flags | 2);
        }
        result.unknownFields2 = unknownFields2;
        result.bitField = flags;
        return result;
    }

    public final void mergeFrom(BuiltMessage message) {
        // Merging the default instance would change nothing, so the method returns at once.
        if (message == BuiltMessage.DEFAULT_INSTANCE) {
            return;
        }
        if (!message.list1.isEmpty()) {
            // An empty list here is replaced by the other message's own list, with the ownership
            // bit cleared so it is copied before any later addAll. Otherwise an unowned list is
            // copied once and the other list's elements are appended after ours.
            if (this.list1.isEmpty()) {
                this.list1 = message.list1;
                this.bitField = this.bitField & -2;
            } else {
                if ((this.bitField & 1) != 1) {
                    this.list1 = new ArrayList<>(this.list1);
                    this.bitField = this.bitField | 1;
                }
                this.list1.addAll(message.list1);
            }
        }
        if (!message.list2.isEmpty()) {
            if (this.list2.isEmpty()) {
                this.list2 = message.list2;
                this.bitField = this.bitField & -3;
            } else {
                if ((this.bitField & 2) != 2) {
                    this.list2 = new ArrayList<>(this.list2);
                    this.bitField = this.bitField | 2;
                }
                this.list2.addAll(message.list2);
            }
        }
        if (!message.list3.isEmpty()) {
            if (this.list3.isEmpty()) {
                this.list3 = message.list3;
                this.bitField = this.bitField & -5;
            } else {
                if ((this.bitField & 4) != 4) {
                    this.list3 = new ArrayList<>(this.list3);
                    this.bitField = this.bitField | 4;
                }
                this.list3.addAll(message.list3);
            }
        }

        Options otherOptions;
        if ((message.bitField & 1) == 1) {
            otherOptions = message.options;

            // A set, non-default options value is combined with the incoming one through an
            // OptionsBuilder. Otherwise the incoming value replaces it outright. In both cases bit
            // 8 is set afterwards.
            if ((this.bitField & 8) != 8 || this.options == Options.DEFAULT_INSTANCE) {
                this.options = otherOptions;
            } else {
                OptionsBuilder optionsBuilder = Options.toBuilder(options);
                optionsBuilder.mergeFrom(otherOptions);
                this.options = optionsBuilder.build();
            }
            this.bitField = this.bitField | 8;
        }
        if ((message.bitField & 2) == 2) {
            UnknownFields otherFields2 = message.unknownFields2;

            // Follows the same rule as options, using bit 16. Both values are merged into a fresh
            // UnknownFieldsBuilder, the existing one first.
            if ((this.bitField & 16) != 16 || this.unknownFields2 == UnknownFields.DEFAULT_INSTANCE) {
                this.unknownFields2 = otherFields2;
            } else {
                UnknownFieldsBuilder builder = new UnknownFieldsBuilder(2);
                builder.fields = Collections.emptyList();
                builder.mergeFrom(unknownFields2);
                builder.mergeFrom(otherFields2);
                this.unknownFields2 = builder.build();
            }
            this.bitField = this.bitField | 16;
        }
        // Extension fields and the base unknownFields are merged last, after all the declared
        // fields.
        mergeExtensionFields(message);
        this.unknownFields = unknownFields.merge(message.unknownFields);

    }

}
