/*
 * Protobuf-lite message with no fields. A static block registers one shared default instance, and
 * the runtime then calls i with an operation code to get schema info, new instances, a builder
 * factory or that default instance.
 */
package app.core;

public final class FlagMessage extends ZA0 {
    private static final FlagMessage DEFAULT_INSTANCE;
    /**
     * Starts at 2. The default branch of i only ever writes 0 or 1 here, so 2 stays until that
     * branch runs.
     */
    private byte memoizedInit = 2;

    static {
        FlagMessage instance = new FlagMessage();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(FlagMessage.class, instance);
    }
    
    @Override
    public final Object i(int i, GeneratedMessageLite extensionRegistryLite) {
        // By argument i: 1 returns the cached byte, 3 the schema, 4 a new instance, 5 a factory
        // and 6 the default. Any other code sets memoizedInit to 0 when the second argument is
        // null and to 1 otherwise, then returns null.
        switch (i - 1) {
            case 0:
                return memoizedInit;
            default:
                if (extensionRegistryLite == null) {
                    memoizedInit = (byte) 0;
                } else {
                    memoizedInit = (byte) 1;
                }
                return null;
            case 2:
                // An empty descriptor and a null object array describe a message with no fields.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", null);
            case 3:
                return new FlagMessage();
            case 4:
                return new DefaultInstanceFactory(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
