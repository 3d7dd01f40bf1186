/*
 * Lite protobuf message with no fields beyond unknownFields. By request number, its i method
 * returns the constant initialized flag 1, null, schema info listing ProtoItem, a new instance, an
 * ItemBuilder, or the default instance registered when the class loads.
 */
package app.core;

public final class ProtoMessageTwo2 extends GeneratedMessageLite {
    private static final ProtoMessageTwo2 DEFAULT_INSTANCE;
    private Internal.ProtobufList unknownFields = EmptyProtoList.EMPTY;

    static {
        ProtoMessageTwo2 protoMessage = new ProtoMessageTwo2();
        DEFAULT_INSTANCE = protoMessage;
        GeneratedMessageLite.registerDefaultInstance(ProtoMessageTwo2.class, protoMessage);
    }

    @Override
    public final Object i(int i, GeneratedMessageLite generatedMessage) {
        // Request numbers start at 1, so i minus 1 selects the case; any number outside 1 to 6
        // returns null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objArr = {"", ProtoItem.class};
                ProtoMessageTwo2 protoMessage = DEFAULT_INSTANCE;
                return new RawMessageInfo(protoMessage, "", objArr);
            case 3:
                return new ProtoMessageTwo2();
            case 4:
                return new ItemBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
