/*
 * Protobuf-lite style message holding a count, flags, a ratio and an untyped payload, whose one
 * shared default instance is built and registered when the class loads. dispatchMethod maps an
 * integer selector to a result: a marker byte, a MessageLayout describing the default instance, a
 * fresh instance, an ImageOptionsBuilder, or the default itself.
 */
package app.core;

public final class ImageTranslationOptions extends LiteMessage {
    private static final ImageTranslationOptions DEFAULT_INSTANCE;
    private int count_;
    private int flags_;
    private float ratio_;
    private Object payload_;

    static {
        ImageTranslationOptions imageTranslationOptions = new ImageTranslationOptions();
        DEFAULT_INSTANCE = imageTranslationOptions;
        // The registered object is the same instance stored in DEFAULT_INSTANCE, so selectors 3, 5
        // and 6 all refer to it.
        LiteMessage.registerDefaultInstance(ImageTranslationOptions.class, imageTranslationOptions);
    }

    public ImageTranslationOptions() {
        this.flags_ = 0;
    }

    @Override
    public final Object dispatchMethod(int method, LiteMessage other) {
        switch (method) {
            case 1:
                return (byte) 1;
            case 3:
                Object[] objArr = { "", "", "", "" };
                ImageTranslationOptions obj = DEFAULT_INSTANCE;
                return new MessageLayout(obj, "", objArr);
            case 4:
                return new ImageTranslationOptions();
            case 5:
                return new ImageOptionsBuilder(DEFAULT_INSTANCE);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                // Selectors 2 and anything above 6 fall through to null.
                return null;
        }
    }
}
