/*
 * Message type whose default instance is created and registered under its class when the class
 * loads, with dynamicMethod answering runtime requests by id. The four int fields are declared
 * here but never read or written.
 */
package app.core;

public final class ConfigListMessage extends GeneratedMessageLite {
    private static final ConfigListMessage DEFAULT_INSTANCE;
    private int bits;
    private int height;
    private int width;
    private int depth;
    private ProtoList unknownFields_;

    static {
        ConfigListMessage configListMessage = new ConfigListMessage();
        DEFAULT_INSTANCE = configListMessage;
        GeneratedMessageLite.registerDefaultInstance(ConfigListMessage.class, configListMessage);
    }

    public ConfigListMessage() {
        
        // Each new instance starts with the shared empty list for unknown fields rather than null.
        this.unknownFields_ = EmptyProtoList.EMPTY;
    }

    @Override
    public final Object dynamicMethod(int methodId, GeneratedMessageLite other) {
        // 0: initialization state, 2: message info, 3: new instance, 4: builder, 5: default instance
        switch (methodId - 1) {
            case 0:
                // Returning 1 reports the message as already initialized.
                return Byte.valueOf((byte) 1);
            case 5:
                return DEFAULT_INSTANCE;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ProtoDefaults.FIELD, "", "", ""});
            case 3:
                return new ConfigListMessage();
            case 4:
                // Builder requests get a holder wrapping the shared default instance, not the new
                // object.
                return new DefaultHolder(DEFAULT_INSTANCE);
            default:
                return null;
        }
    }
}
