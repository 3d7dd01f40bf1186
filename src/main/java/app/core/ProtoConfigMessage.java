/*
 * Message type holding an int, a float, a ResponseField, a long and a ByteString2 that starts as
 * ByteString2.EMPTY, with a default instance registered at class load.
 */
package app.core;

public final class ProtoConfigMessage extends ProtoLiteMessage {
    private static final ProtoConfigMessage DEFAULT_INSTANCE;
    private int zbd;
    private float zbf;
    private ResponseField zbg;
    private long zbh;
    private ByteString2 zbe = ByteString2.EMPTY;

    static {
        ProtoConfigMessage protoConfigMessage = new ProtoConfigMessage();
        DEFAULT_INSTANCE = protoConfigMessage;
        ProtoLiteMessage.registerDefaultInstance(ProtoConfigMessage.class, protoConfigMessage);
    }

    @Override
    public final Object dispatchMethod(int i, ProtoLiteMessage obj) {
        byte b = 1;
        // Codes minus one pick the reply: 1 gives the byte 1, 3 a MessageInfoData, 4 a new
        // instance, 5 a MessageFactory2 over the default, 6 the default; the rest give null.
        switch (i - 1) {
            case 0:
                return Byte.valueOf(b);
            case 2:
                Object[] objArr = {"", "", "", "", ""};
                ProtoConfigMessage protoConfigMessage = DEFAULT_INSTANCE;
                return new MessageInfoData(protoConfigMessage, "", objArr);
            case 3:
                return new ProtoConfigMessage();
            case 4:
                return new MessageFactory2(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
