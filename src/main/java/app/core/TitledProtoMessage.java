/*
 * A protobuf-lite message holding flags, a title and a subtitle, with a default instance created
 * and registered at class load for dynamicMethod to hand back.
 */
package app.core;

public final class TitledProtoMessage extends GeneratedMessageLite {

    private static final TitledProtoMessage DEFAULT_INSTANCE;
    private int flags;
    private String subtitle;
    private String title;

    static {
        TitledProtoMessage messageLite = new TitledProtoMessage();
        DEFAULT_INSTANCE = messageLite;
        GeneratedMessageLite.registerDefaultInstance(TitledProtoMessage.class, messageLite);
    }

    /**
     * title and subtitle start non-null, so a fresh message never yields null strings.
     */
    public TitledProtoMessage() {
        String str = "";
        this.title = str;
        this.subtitle = str;
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessageLite messageLite) {
        // Requests are 1-based: 1 reports initialized, 3 builds message info from three entries, 4
        // a new instance, 5 a MessageFactory2, 6 the default. 2 and all other values return null.
        switch (i - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 1:
            default:
                return null;
            case 2:
                Object[] objArr = {"", "", ""};
                TitledProtoMessage messageLite2 = DEFAULT_INSTANCE;
                return new RawMessageInfo(messageLite2, "", objArr);
            case 3:
                return new TitledProtoMessage();
            case 4:
                return new MessageFactory2(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
