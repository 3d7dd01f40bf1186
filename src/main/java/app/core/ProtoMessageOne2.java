/*
 * Lite protobuf message with one default instance, created and registered with
 * GeneratedMessageLite when the class loads. Its method i answers numbered requests with the
 * cached initialization state, schema info, a new instance, a MessageFactory2 builder or the
 * default instance.
 */
package app.core;

public final class ProtoMessageOne2 extends GeneratedMessageLite {
    private static final ProtoMessageOne2 DEFAULT_INSTANCE;
    private int bitField0_;
    private Object direction_;
    /**
     * Starts at 2, a value the default branch of i never writes; that branch stores 0 when given
     * null and 1 otherwise.
     */
    private byte memoizedIsInitialized = 2;
    private Internal.ProtobufList unknownFields = EmptyProtoList.EMPTY;

    static {
        ProtoMessageOne2 protoMessage = new ProtoMessageOne2();
        DEFAULT_INSTANCE = protoMessage;
        GeneratedMessageLite.registerDefaultInstance(ProtoMessageOne2.class, protoMessage);
    }

    @Override
    public final Object i(int i, GeneratedMessageLite generatedMessage) {
        // Request numbers start at 1, so i of 1 reaches case 0. i of 2 has no case 1 and falls to
        // default, which updates the cached state from whether generatedMessage is null.
        switch (i - 1) {
            case 0:
                return (byte) this.memoizedIsInitialized;
            case 2:
                // The schema info is built on the default instance, and ItemMessage is the only
                // class listed in its object array.
                Object[] objArr = {"", "", "", ItemMessage.class};
                ProtoMessageOne2 protoMessage = DEFAULT_INSTANCE;
                return new RawMessageInfo(protoMessage, "", objArr);
            case 3:
                return new ProtoMessageOne2();
            case 4:
                return new MessageFactory2(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                this.memoizedIsInitialized = generatedMessage == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }
}
