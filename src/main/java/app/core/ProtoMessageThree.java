/*
 * Lite protobuf message whose i method serves requests by number. It reports itself as always
 * initialized and supplies schema info listing ProfileMessage and its own class. It also creates
 * new instances and ListFactory builders, or returns the default instance registered when the
 * class loads.
 */
package app.core;

public final class ProtoMessageThree extends GeneratedMessageLite {
    private static final ProtoMessageThree DEFAULT_INSTANCE;
    private int bitField0_;
    private Object payload;
    private Internal.ProtobufList unknownFields = EmptyProtoList.EMPTY;

    static {
        ProtoMessageThree protoMessage = new ProtoMessageThree();
        DEFAULT_INSTANCE = protoMessage;
        GeneratedMessageLite.registerDefaultInstance(ProtoMessageThree.class, protoMessage);
    }

    @Override
    public final Object i(int i, GeneratedMessageLite generatedMessage) {
        // Example: i of 1 reaches case 0 and returns 1, i of 2 returns null, and numbers below 1
        // or above 6 fall to default and also return null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objArr = {"", "", ProfileMessage.class, "", ProtoMessageThree.class};
                ProtoMessageThree protoMessage = DEFAULT_INSTANCE;
                return new RawMessageInfo(protoMessage, "", objArr);
            case 3:
                return new ProtoMessageThree();
            case 4:
                return new ListFactory(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
