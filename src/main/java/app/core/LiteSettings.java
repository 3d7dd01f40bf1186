/*
 * Lightweight generated message with a settings type, a threshold and an enabled flag. A single
 * default instance is created and registered in the static initializer.
 */
package app.core;

public final class LiteSettings extends GeneratedMessageLite {
    private static final LiteSettings DEFAULT_INSTANCE;
    private int bitField;
    private SettingsType settingsType_;
    private double threshold_;
    private boolean enabled_;

    static {
        LiteSettings liteSettings = new LiteSettings();
        DEFAULT_INSTANCE = liteSettings;
        GeneratedMessageLite.registerDefaultInstance(LiteSettings.class, liteSettings);
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessageLite extra) {
        // Codes are shifted by one: code 1 returns the byte 1, code 3 the message info, code 4 a
        // new empty instance, code 5 a holder of the default and code 6 the default itself; others
        // yield null.
        switch (method - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 3:
                return new LiteSettings();
            case 4:
                return new ImmutableHolder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
