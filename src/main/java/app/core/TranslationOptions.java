/*
 * Protobuf-lite style message holding flags, a mode and a quality value, with a shared default
 * instance built and registered at class load. dispatchMethod returns a marker byte, a
 * MessageLayout, a new instance, a MessageFactory2, or the default, depending on the selector.
 */
package app.core;

public final class TranslationOptions extends LiteMessage {
    private static final TranslationOptions DEFAULT_INSTANCE;
    private int flags_;
    private int mode_;
    private float quality_;

    static {
        TranslationOptions translationOptions = new TranslationOptions();
        DEFAULT_INSTANCE = translationOptions;
        LiteMessage.registerDefaultInstance(TranslationOptions.class, translationOptions);
    }

    public TranslationOptions() {
        // Quality starts at 50.0 and mode at 1, not at zero, so the default instance carries these
        // values too.
        this.quality_ = 50.0f;
        this.mode_ = 1;
    }

    @Override
    public final Object dispatchMethod(int method, LiteMessage other) {
        switch (method) {
            case 1:
                return (byte) 1;
            case 3:
                Object[] objArr = { "", "", "" };
                TranslationOptions obj = DEFAULT_INSTANCE;
                // Three layout entries are paired with the default instance here.
                return new MessageLayout(obj, "", objArr);
            case 4:
                return new TranslationOptions();
            case 5:
                return new MessageFactory2(DEFAULT_INSTANCE);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                // Unhandled selectors, such as 2 or 7, return null.
                return null;
        }
    }
}
