/*
 * Message type holding a score and an untyped value field, with a presence bit field. Its layout
 * info names `PointMessage`. It registers one default instance, and `dynamicMethod` answers
 * runtime request codes.
 */
package app.core;

public final class TranslateResult extends GeneratedMessageLite {
    private static final TranslateResult DEFAULT_INSTANCE = new TranslateResult();
    /**
     * Declared as `Object`, so what it holds at any moment is set by the runtime from the layout
     * info.
     */
    private Object value;
    private float score;
    private int bitField0 = 0;

    static {
        GeneratedMessageLite.registerDefaultInstance(TranslateResult.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessageLite message) {
        // Codes are offset by 1. Case 2 builds layout info that lists `PointMessage`, and 4
        // returns a `ListBuilder` over the default. Case 1 and any unlisted code return null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE,
                        "",
                        new Object[]{"",
                                "",
                                "",
                                PointMessage.class});
            case 3:
                return new TranslateResult();
            case 4:
                return new ListBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
