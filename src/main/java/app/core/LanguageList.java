/*
 * Message type holding a repeated list of `LanguageEntry` items. It has one registered default
 * instance, and `dynamicMethod` answers the runtime's request codes.
 */
package app.core;

public final class LanguageList extends GeneratedMessageLite {
    private static final LanguageList DEFAULT_INSTANCE = new LanguageList();
    private ProtoList items =
            EmptyProtoList.INSTANCE;

    static {
        // Registers the default instance so the runtime can find it by class before any instance
        // is built.
        GeneratedMessageLite.registerDefaultInstance(LanguageList.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessageLite message) {
        // Codes are offset by 1. Case 2 builds layout info naming `LanguageEntry` as the element
        // class, and 4 returns a `ProtoParserC` over the default. Case 1 and any unlisted code
        // return null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", LanguageEntry.class});
            case 3:
                return new LanguageList();
            case 4:
                return new ProtoParserC(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
