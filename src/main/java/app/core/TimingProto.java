/*
 * Protocol buffer message with flags, a scale, and duration, start and end times. Its default
 * instance is created and registered once at class load.
 */
package app.core;

public final class TimingProto extends ProtoMessage {
    private static final TimingProto DEFAULT_INSTANCE;
    private int flagsField;
    private float scaleField;
    private long durationField;
    private long endTimeField;
    private long startTimeField;

    static {
        TimingProto instance = new TimingProto();
        DEFAULT_INSTANCE = instance;
        ProtoMessage.registerDefault(TimingProto.class, instance);
    }

    @Override
    public Object dynamicMethod(int i, ProtoMessage message) {
        // Maps operation minus one: 1 gives initialized, 3 the schema, 4 a fresh message, 5 a
        // MessageBuilder2, and 6 the default. Operation 2 and any unknown value yield null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ProtoSchema(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
            case 3:
                return new TimingProto();
            case 4:
                return new MessageBuilder2(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
