/*
 * Protocol buffer lite message holding strings, a byte field, four boolean flags and two list
 * fields, all starting empty or false. One default instance is created and registered with
 * GeneratedMessageLite when the class loads, and newBuilder derives builders from it.
 * dynamicMethod answers the runtime's requests for initialization state, schema, new instances,
 * builders and the default instance.
 */
package app.core;

public final class SettingsMessage3 extends GeneratedMessageLite {
    private static final SettingsMessage3 DEFAULT_INSTANCE = new SettingsMessage3();
    private boolean hasLabel_;
    private boolean hasDescription_;
    private boolean hasEnabled_;
    private boolean hasVisible_;
    private ByteData data_ = ByteData.EMPTY;
    private String name_ = "";
    private String iconUrl_ = "";
    private String linkUrl_ = "";
    private String tag_ = "";
    private String label_ = "";
    private String description_ = "";
    private ProtoList options_ = ProtoArrayList.EMPTY;
    private String locale_ = "";
    /**
     * Initialised from options_, so both fields start as the same empty list object. This relies
     * on options_ being declared first.
     */
    private ProtoList optionsCopy_ = options_;

    static {
        // Runs once, when the class initializes, making the default instance known to
        // GeneratedMessageLite for this class.
        GeneratedMessageLite.registerDefaultInstance(SettingsMessage3.class, DEFAULT_INSTANCE);
    }

    public static SettingsMessage3Builder newBuilder() {
        return (SettingsMessage3Builder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Writes the name field of the given message directly, without going through a builder.
     */
    public static void setName(SettingsMessage3 settingsMessage3, String str) {
        settingsMessage3.name_ = str;
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessageLite message) {
        // The requested operation is i - 1. Value 0 returns byte 1; 2 returns schema info over the
        // default instance; 3 returns a fresh empty message; 4 returns a builder from the default
        // instance; 5 returns the default instance itself. Value 1 and every other value return
        // null.
        int method = i - 1;
        if (method == 0) {
            return (byte) 1;
        }
        if (method == 2) {
            Object[] objects = {"", SettingsEnumVerifier.INSTANCE, "", "", "", "", "", "", "", "", "", "", "", "", ""};
            SettingsMessage3 settingsMessage = DEFAULT_INSTANCE;
            return new RawMessageInfo(settingsMessage,
                    "",
                    objects);
        } else if (method == 3) {
            return new SettingsMessage3();
        } else {
            if (method != 4) {
                if (method != 5) {
                    return null;
                }
                return DEFAULT_INSTANCE;
            }
            return new SettingsMessage3Builder(DEFAULT_INSTANCE);
        }
    }
}
