/*
 * A message class whose static default instance is registered through cB0.d when the class loads.
 * The method i answers numbered requests with a byte 1, null, a BB0 built over the default
 * instance, a new empty instance, a SettingsMessage5 wrapping the default instance, or the default
 * instance itself.
 */
package app.core;

public final class ProtoStringMessage extends cB0 {
    private static final ProtoStringMessage DEFAULT_INSTANCE = new ProtoStringMessage();
    private int bitField;
    private int version = 0;
    private String name = "";
    private String description = "";
    private Object value;
    private NA0 unknownFields = NA0.b;

    static {
        cB0.d(ProtoStringMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object i(int i, cB0 dynamicMethod) {
        // Request numbers start at 1, so subtracting one maps them onto cases 0 to 5; any other
        // number falls to null.
        switch (i - 1) {
            case 0: return (byte) 1;
            case 1: return null;
            case 2: return new BB0(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", OneofValueMessage.class, ScoreMessage.class, ""});
            case 3: return new ProtoStringMessage();
            case 4: return new SettingsMessage5(DEFAULT_INSTANCE);
            case 5: return DEFAULT_INSTANCE;
            default: return null;
        }
    }
}
