/*
 * Message type with a bit field, a SettingsMessage3 and two doubles, plus a default instance
 * registered at load; new builders are made from that default through createBuilder.
 */
package app.core;

public final class RangeSettingsMessage extends ProtoLiteMessage {
    private static final RangeSettingsMessage DEFAULT_INSTANCE;
    private int zbd;
    private SettingsMessage3 zbe;
    private double zbf;
    private double zbg;

    /**
     * Assigns the SettingsMessage3 field directly on the given message and sets bit 1 of zbd, so
     * zbd records that this field was assigned.
     */
    public static void setOrigin(RangeSettingsMessage rangeSettingsMessage, SettingsMessage3 settingsMessage3) {
        rangeSettingsMessage.zbe = settingsMessage3;
        rangeSettingsMessage.zbd |= 1;
    }

    public static RangeSettingsBuilder newBuilder() {
        // Casts the builder made from the default instance to RangeSettingsBuilder.
        return (RangeSettingsBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    static {
        RangeSettingsMessage rangeSettingsMessage = new RangeSettingsMessage();
        DEFAULT_INSTANCE = rangeSettingsMessage;
        ProtoLiteMessage.registerDefaultInstance(RangeSettingsMessage.class, rangeSettingsMessage);
    }

    @Override
    public final Object dispatchMethod(int i, ProtoLiteMessage obj) {
        byte b = 1;
        // Codes minus one pick the reply: 1 gives the byte 1, 3 a MessageInfoData, 4 a new
        // instance, 5 a RangeSettingsBuilder over the default, 6 the default; the rest give null.
        switch (i - 1) {
            case 0:
                return Byte.valueOf(b);
            case 2:
                Object[] objArr = {"", "", "", ""};
                RangeSettingsMessage rangeSettingsMessage = DEFAULT_INSTANCE;
                return new MessageInfoData(rangeSettingsMessage, "", objArr);
            case 3:
                return new RangeSettingsMessage();
            case 4:
                return new RangeSettingsBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
