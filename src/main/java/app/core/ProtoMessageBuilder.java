/*
 * Builder for a lite protobuf message; all its behavior comes from AbstractMessageBuilder, seeded
 * with the message passed in.
 */
package app.core;

public final class ProtoMessageBuilder extends AbstractMessageBuilder {
    public ProtoMessageBuilder(GeneratedMessageLite generatedMessage) {
        super(generatedMessage);
    }
}
