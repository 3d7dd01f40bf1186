/*
 * Builder for ItemListMessage2 with two repeated fields, items and codes. Bits 1 and 2 of
 * bitField0 record whether repeatedA and repeatedB are ArrayLists owned by this builder. When a
 * bit is clear the list may be shared with a message, so mergeFromMessage copies it before adding.
 * buildPartial freezes owned lists and hands them to the message, after which the builder treats
 * them as shared.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ProtoBuilder extends ProtoMessage2 implements Mergeable {

    public int bitField0;
    public List repeatedA;
    public List repeatedB;

    /**
     * Starts with immutable empty lists and all ownership bits clear.
     */
    public static ProtoBuilder create() {
        ProtoBuilder protoBuilder = new ProtoBuilder();
        protoBuilder.repeatedA = Collections.emptyList();
        protoBuilder.repeatedB = Collections.emptyList();
        return protoBuilder;
    }

    @Override
    public final LiteMessage newBuilder() {
        ItemListMessage2 message = buildPartial();
        // Returns the built message only when it reports itself initialized; otherwise throws.
        if (message.isInitialized()) {
            return message;
        }
        throw new ProtoStateException(10);
    }

    public final ItemListMessage2 buildPartial() {
        ItemListMessage2 message = new ItemListMessage2(this);
        // An owned list is wrapped as unmodifiable and its bit cleared (-2 is ~1), so later merges
        // copy it instead of changing the list the message now holds.
        if ((this.bitField0 & 1) == 1) {
            this.repeatedA = Collections.unmodifiableList(this.repeatedA);
            this.bitField0 &= -2;
        }
        message.items = this.repeatedA;
        if ((this.bitField0 & 2) == 2) {
            this.repeatedB = Collections.unmodifiableList(this.repeatedB);
            this.bitField0 &= -3;
        }
        message.codes = this.repeatedB;
        return message;
    }

    @Override
    public final Object clone() {
        ProtoBuilder protoBuilder = create();
        // buildPartial also freezes this builder's lists, so the clone and the original both start
        // from shared lists and copy them on the next merge.
        protoBuilder.mergeFromMessage(buildPartial());
        return protoBuilder;
    }

    @Override
    public final ProtoMessage2 parsePartialFrom(CodedReader input, ExtensionLookup registry) throws ProtoParseException {
        ItemListMessage2 partial = null;
        ItemListMessage2 parsed;
        try {
            try {
                if (false) {
                    throw (ProtoParseException) null;
                }
                ItemListMessage2.parser.getClass();
                parsed = new ItemListMessage2(input, registry);
            } catch (ProtoParseException e) {
                partial = (ItemListMessage2) e.unfinishedMessage;
                throw e;
            }
        } catch (Throwable th) {
            if (partial != null) {
                mergeFromMessage(partial);
            }
            throw th;
        }
        mergeFromMessage(parsed);
        return this;
    }

    @Override
    public final ProtoMessage2 mergeFrom(MessageInstance messageBase) {
        mergeFromMessage((ItemListMessage2) messageBase);
        return this;
    }

    public final void mergeFromMessage(ItemListMessage2 message) {
        // The default instance is compared by identity and contributes nothing.
        if (message == ItemListMessage2.DEFAULT_INSTANCE) {
            return;
        }
        if (!message.items.isEmpty()) {
            // If this builder holds nothing yet, the message's list is adopted without copying and
            // marked as not owned.
            if (this.repeatedA.isEmpty()) {
                this.repeatedA = message.items;
                this.bitField0 &= -2;
            } else {
                // A shared list, such as one frozen by buildPartial, is copied into a new
                // ArrayList before appending, so the earlier message is not altered.
                if ((this.bitField0 & 1) != 1) {
                    this.repeatedA = new ArrayList(this.repeatedA);
                    this.bitField0 |= 1;
                }
                this.repeatedA.addAll(message.items);
            }
        }
        if (!message.codes.isEmpty()) {
            if (this.repeatedB.isEmpty()) {
                this.repeatedB = message.codes;
                this.bitField0 &= -3;
            } else {
                if ((this.bitField0 & 2) != 2) {
                    this.repeatedB = new ArrayList(this.repeatedB);
                    this.bitField0 |= 2;
                }
                this.repeatedB.addAll(message.codes);
            }
        }
        // Unknown fields build up by concatenation in merge order.
        this.unknownFields = this.unknownFields.concat(message.unknownFields);
    }
}
