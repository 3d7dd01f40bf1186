/*
 * Protocol buffer message with a nested config message and an int value. It registers a single
 * default instance at class load.
 */
package app.core;

public final class ThresholdProto extends ProtoMessage {
    private static final ThresholdProto DEFAULT_INSTANCE;
    private SettingsMessage4 configField;
    private int valueField;

    static {
        ThresholdProto instance = new ThresholdProto();
        DEFAULT_INSTANCE = instance;
        ProtoMessage.registerDefault(ThresholdProto.class, instance);
    }

    @Override
    public Object dynamicMethod(int i, ProtoMessage message) {
        // Operation 1 returns initialized, 3 the schema, 4 a new message, 5 a ProtoParserC, and 6
        // the default instance. Operation 2 and all others return null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ProtoSchema(DEFAULT_INSTANCE, "", new Object[]{"", ""});
            case 3:
                return new ThresholdProto();
            case 4:
                return new ProtoParserC(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
