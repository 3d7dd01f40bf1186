/*
 * Protobuf-lite message with an int, a string and a nested ProtoMessageThree field, each set by
 * the runtime through the schema returned from i. The static block registers the default instance
 * that codes 3 and 6 rely on.
 */
package app.core;

public final class ObjectStringMessage extends GeneratedMessageLite {
    private static final ObjectStringMessage DEFAULT_INSTANCE;
    // Field names are looked up reflectively by the protobuf runtime
    private int zbd;
    private String zbe = "";
    /**
     * Nested message field. It stays null until the runtime parses or sets it.
     */
    private ProtoMessageThree zbf;

    static {
        ObjectStringMessage instance = new ObjectStringMessage();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(ObjectStringMessage.class, instance);
    }

    @Override
    public final Object i(int i, GeneratedMessageLite extensionRegistryLite) {
        switch (i - 1) {
            case 0:
                // Always reports initialized, so the runtime skips required-field checks.
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Three schema entries, one for each instance field.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new ObjectStringMessage();
            case 4:
                // Code 5 returns a ListFactory built on the default instance.
                return new ListFactory(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
        return null;
    }
}
