/*
 * Protocol buffer message holding a count and a ratio. It registers a single default instance when
 * the class loads and answers generated-code requests through dynamicMethod.
 */
package app.core;

public final class MeterProto extends ProtoMessage {
    private static final MeterProto DEFAULT_INSTANCE;
    private int countField;
    private float ratioField;

    static {
        MeterProto instance = new MeterProto();
        DEFAULT_INSTANCE = instance;
        ProtoMessage.registerDefault(MeterProto.class, instance);
    }

    @Override
    public Object dynamicMethod(int i, ProtoMessage message) {
        // Dispatches on operation minus one. Operation 1 reports initialized, 3 returns the
        // schema, 4 a new message, 5 a ListBuilder, and 6 the default instance. Any other value,
        // such as 2, returns null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ProtoSchema(DEFAULT_INSTANCE, "", new Object[]{"", ""});
            case 3:
                return new MeterProto();
            case 4:
                return new ListBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
