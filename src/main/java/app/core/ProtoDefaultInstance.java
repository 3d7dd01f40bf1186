/*
 * Protobuf lite message type with no fields of its own whose dynamicMethod answers library
 * requests by number. A shared DEFAULT_INSTANCE is registered with GeneratedMessageLite when the
 * class loads.
 */
package app.core;

public final class ProtoDefaultInstance extends GeneratedMessageLite {
    private static final ProtoDefaultInstance DEFAULT_INSTANCE = new ProtoDefaultInstance();
    private ProtoList unknownFields = ProtoArrayList.EMPTY;

    static {
        GeneratedMessageLite.registerDefaultInstance(ProtoDefaultInstance.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessageLite generatedMessageLite) {
        // Numbered from 1: method 1 yields byte 1, 3 the message info, 4 a new instance, 5 a
        // ProtoHolder on the default, and 6 the default itself; 2 and any other number give null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", EntryMessage.class});
            case 3:
                return new ProtoDefaultInstance();
            case 4:
                return new ProtoHolder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
