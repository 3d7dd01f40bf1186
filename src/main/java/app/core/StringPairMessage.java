/*
 * Message type with an int and two String fields, plus a default instance registered under its
 * class at load time.
 */
package app.core;

public final class StringPairMessage extends ProtoLiteMessage {
    private static final StringPairMessage DEFAULT_INSTANCE;
    private int zbd;
    private String zbe = "";
    private String zbf = "";

    static {
        StringPairMessage stringPairMessage = new StringPairMessage();
        DEFAULT_INSTANCE = stringPairMessage;
        ProtoLiteMessage.registerDefaultInstance(StringPairMessage.class, stringPairMessage);
    }

    @Override
    public final Object dispatchMethod(int i, ProtoLiteMessage obj) {
        byte b = 1;
        // Codes minus one pick the reply: 1 gives the byte 1, 3 a MessageInfoData, 4 a new
        // instance, 5 an ItemBuilder over the default, 6 the default; the rest give null.
        switch (i - 1) {
            case 0:
                return Byte.valueOf(b);
            case 2:
                Object[] objArr = {"", "", ""};
                StringPairMessage stringPairMessage = DEFAULT_INSTANCE;
                return new MessageInfoData(stringPairMessage, "", objArr);
            case 3:
                return new StringPairMessage();
            case 4:
                return new ItemBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
