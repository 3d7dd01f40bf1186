/*
 * Protocol buffer message with a flags field and four float edges. It registers its default
 * instance once when the class loads and answers generated-code requests in dynamicMethod.
 */
package app.core;

public final class RectProto extends ProtoMessage {
    private static final RectProto DEFAULT_INSTANCE;
    private int flagsField;
    private float leftField;
    private float topField;
    private float rightField;
    private float bottomField;

    static {
        RectProto instance = new RectProto();
        DEFAULT_INSTANCE = instance;
        ProtoMessage.registerDefault(RectProto.class, instance);
    }

    @Override
    public Object dynamicMethod(int operation, ProtoMessage message) {
        // Operation 1 reports initialized, 3 builds the schema, 4 makes a new message, 5 returns
        // an ItemBuilder, and 6 the default instance. Operation 2 and any unknown value give null.
        switch (operation - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ProtoSchema(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
            case 3:
                return new RectProto();
            case 4:
                return new ItemBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
