/*
 * Message type holding a list of entries, a long timestamp and a presence bit field. Its fields
 * are reached only through the runtime, which calls `dynamicMethod` with a request code. Each code
 * returns a default-instance answer such as an initialized flag, layout info, a new instance, a
 * factory or the shared default.
 */
package app.core;

public final class LanguageConfig extends GeneratedMessageLite {
    /**
     * Shared default instance. It is registered in the static block so the runtime can look it up
     * by class.
     */
    private static final LanguageConfig DEFAULT_INSTANCE = new LanguageConfig();
    private int bitField0;
    private ProtoList entries =
            EmptyProtoList.INSTANCE;
    private long timestamp;

    static {
        GeneratedMessageLite.registerDefaultInstance(LanguageConfig.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessageLite message) {
        // Codes are offset by 1. Case 0 returns byte 1, 3 a new empty instance, 4 a
        // `MessageFactory2` over the default, and 5 the default. Case 1 and any unlisted code
        // return null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new LanguageConfig();
            case 4:
                return new MessageFactory2(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
