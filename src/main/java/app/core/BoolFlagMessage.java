/*
 * Message type with a single default instance, registered under its class at load time;
 * dispatchMethod answers numbered requests about it.
 */
package app.core;

public final class BoolFlagMessage extends ProtoLiteMessage {
    private static final BoolFlagMessage DEFAULT_INSTANCE;

    static {
        BoolFlagMessage boolFlagMessage = new BoolFlagMessage();
        DEFAULT_INSTANCE = boolFlagMessage;
        ProtoLiteMessage.registerDefaultInstance(BoolFlagMessage.class, boolFlagMessage);
    }

    @Override
    public final Object dispatchMethod(int i, ProtoLiteMessage obj) {
        byte b = 1;
        // The code is shifted down by one: 1 gives the byte 1, 3 a MessageInfoData over the
        // default, 4 a new instance, 5 a MessageBuilder2 over the default, 6 the default itself; 2
        // and other codes give null.
        switch (i - 1) {
            case 0:
                return Byte.valueOf(b);
            case 2:
                BoolFlagMessage boolFlagMessage = DEFAULT_INSTANCE;
                return new MessageInfoData(boolFlagMessage, "\0\0", null);
            case 3:
                return new BoolFlagMessage();
            case 4:
                return new MessageBuilder2(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
