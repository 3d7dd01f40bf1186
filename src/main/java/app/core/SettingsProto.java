/*
 * Protocol buffer message holding a repeated settings list. It keeps the initialized check result
 * in memoizedInitialized.
 */
package app.core;

public final class SettingsProto extends ProtoMessage {
    private static final SettingsProto DEFAULT_INSTANCE;
    /**
     * Starts as the shared empty list rather than null.
     */
    private ProtoList settingsField = EmptyProtoList.EMPTY;
    private byte memoizedInitialized = 2;

    static {
        SettingsProto settingsProto = new SettingsProto();
        DEFAULT_INSTANCE = settingsProto;
        ProtoMessage.registerDefault(SettingsProto.class, settingsProto);
    }

    @Override
    public final Object dynamicMethod(int operation, ProtoMessage instance) {
        ProtoMessage instance2 = (ProtoMessage) instance;
        switch (operation - 1) {
            case 0:
                // Operation 1 returns the stored flag without recomputing it.
                return Byte.valueOf(this.memoizedInitialized);
            case 1:
            default:
                // Operation 2 and unknown operations store a result: 0 when instance is null and 1
                // otherwise. For example, dynamicMethod(2, null) sets 0 and returns null.
                if (instance2 == null) {
                    this.memoizedInitialized = (byte) 0;
                } else {
                    this.memoizedInitialized = (byte) 1;
                }
                return null;
            case 2:
                // The schema's object array names SettingsItemProto.class as the element type of
                // the repeated field.
                Object[] objects = {"", SettingsItemProto.class};
                return new ProtoSchema(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new SettingsProto();
            case 4:
                return new SettingsProtoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
