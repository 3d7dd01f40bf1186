/*
 * Protobuf-lite style message holding a nested bounds object, several float geometry and threshold
 * values, integer width, height and mode, and two offsets. It declares no constructor, so every
 * field starts at zero or null, including in the default instance registered at class load.
 * dispatchMethod exposes that default, a layout, new instances and a MessageFactory.
 */
package app.core;

public final class TranslationSettings extends LiteMessage {
    private static final TranslationSettings DEFAULT_INSTANCE;
    /**
     * The only reference-typed field; it is null until set.
     */
    private NestedSettings bounds_;
    private float opacity_;
    private float radius_;
    private float rotation_;
    private float scale_;
    private float threshold_;
    private int width_;
    private int height_;
    private int mode_;
    private float offsetX_;
    private float offsetY_;

    static {
        TranslationSettings translationSettings = new TranslationSettings();
        DEFAULT_INSTANCE = translationSettings;
        LiteMessage.registerDefaultInstance(TranslationSettings.class, translationSettings);
    }

    @Override
    public final Object dispatchMethod(int method, LiteMessage other) {
        switch (method) {
            case 1:
                return (byte) 1;
            case 3:
                // The layout array has thirteen entries, two of which are the
                // FieldVerifiers.primary and FieldVerifiers.secondary objects instead of strings.
                Object[] objArr = { "", "", "", "", "", FieldVerifiers.primary, "", FieldVerifiers.secondary, "", "", "", "", "" };
                TranslationSettings obj = DEFAULT_INSTANCE;
                return new MessageLayout(obj, "", objArr);
            case 4:
                return new TranslationSettings();
            case 5:
                // The factory is seeded with the shared default instance, not with a new one.
                return new MessageFactory(DEFAULT_INSTANCE);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                // Selectors other than 1 and 3 through 6 return null.
                return null;
        }
    }
}
