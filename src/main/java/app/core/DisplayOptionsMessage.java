/*
 * Message type with an int and four float fields and a default instance registered at load;
 * dispatchMethod serves numbered requests and also records an initialization flag.
 */
package app.core;

public final class DisplayOptionsMessage extends ProtoLiteMessage {
    private static final DisplayOptionsMessage DEFAULT_INSTANCE;
    private int zbd;
    private float zbe;
    private float zbf;
    private float zbg;
    private float zbh;
    /**
     * 2 means not yet computed; request code 1 returns this byte as is, and the default branch
     * overwrites it with 0 or 1.
     */
    private byte memoizedIsInitialized = 2;

    static {
        DisplayOptionsMessage displayOptionsMessage = new DisplayOptionsMessage();
        DEFAULT_INSTANCE = displayOptionsMessage;
        ProtoLiteMessage.registerDefaultInstance(DisplayOptionsMessage.class, displayOptionsMessage);
    }

    @Override
    public final Object dispatchMethod(int i, ProtoLiteMessage obj) {
        // Codes shift down by one: 3 builds a MessageInfoData, 4 a new instance, 5 a
        // SettingsMessage5 over the default, 6 returns the default.
        switch (i - 1) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 2:
                Object[] objArr = {"", "", "", "", ""};
                DisplayOptionsMessage displayOptionsMessage = DEFAULT_INSTANCE;
                return new MessageInfoData(displayOptionsMessage, "", objArr);
            case 3:
                return new DisplayOptionsMessage();
            case 4:
                return new SettingsMessage5(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // Any other code, 2 included, stores 1 when obj is non-null and 0 when it is null,
                // then returns null.
                this.memoizedIsInitialized = obj == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }
}
