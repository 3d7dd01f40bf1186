/*
 * Message type holding a text string and a repeated item list, with a presence bit field. Like the
 * other message types here, it registers one default instance and answers runtime request codes in
 * `dynamicMethod`.
 */
package app.core;

public final class TranslateRequest2 extends GeneratedMessageLite {
    private static final TranslateRequest2 DEFAULT_INSTANCE = new TranslateRequest2();
    private int bitField0;
    private ProtoList items =
            EmptyProtoList.INSTANCE;
    private String text;

    static {
        GeneratedMessageLite.registerDefaultInstance(TranslateRequest2.class, DEFAULT_INSTANCE);
    }

    {
        // Gives every instance, including the default, an empty text in place of null before any
        // field is read.
        this.text = "";
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessageLite message) {
        // Codes are offset by 1. Case 0 returns byte 1, 3 a new instance, 4 a `MessageFactory`
        // over the default, and 5 the shared default. Case 1 and any unlisted code return null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE,
                        "",
                        new Object[]{"",
                                "",
                                ""});
            case 3:
                return new TranslateRequest2();
            case 4:
                return new MessageFactory(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
