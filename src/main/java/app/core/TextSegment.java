/*
 * Message type for a text segment: source and target text, start and end indices, flags and a
 * presence bit field. A registered default instance and `dynamicMethod` answer the runtime's
 * request codes.
 */
package app.core;

public final class TextSegment extends GeneratedMessageLite {
    private static final TextSegment DEFAULT_INSTANCE = new TextSegment();
    private int bitField0;
    private int endIndex;
    private int flags;
    private String sourceText;
    private int startIndex;
    private String targetText;

    static {
        GeneratedMessageLite.registerDefaultInstance(TextSegment.class, DEFAULT_INSTANCE);
    }

    {
        // Runs for every instance, including the default, so both texts start as empty strings
        // instead of null.
        this.sourceText = "";
        this.targetText = "";
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessageLite message) {
        // Codes are offset by 1. Case 2 lists six entries for the layout, 3 returns a new
        // instance, and 4 an `ItemBuilder` over the default. Case 1 and any unlisted code return
        // null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", ""});
            case 3:
                return new TextSegment();
            case 4:
                return new ItemBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
