/*
 * A message with a float ratio and a byte-string unit that starts at ByteString2.EMPTY. It has one
 * default instance passed to GeneratedMessageLite.d, and the runtime queries it through i.
 */
package app.core;

public final class ProgressMessage extends GeneratedMessageLite {
    private static final ProgressMessage DEFAULT_INSTANCE;

    private float ratio;
    private int presenceBits;
    private ByteString2 unit = ByteString2.EMPTY;

    static {
        ProgressMessage progressMessage = new ProgressMessage();
        DEFAULT_INSTANCE = progressMessage;
        GeneratedMessageLite.d(ProgressMessage.class, progressMessage);
    }

    // Answers the message runtime's operation codes.
    @Override
    public final Object i(int methodToInvoke, GeneratedMessageLite obj) {
        // Code 1 returns the constant 1. Codes 3 through 6 return field info, a new instance, a
        // ProgressBuilder and the default instance. Code 2 and any other code return null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            
            case 2:
                Object[] fields = {"", "", ""};
                ProgressMessage defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, "", fields);
            
            case 3:
                return new ProgressMessage();
            
            case 4:
                return new ProgressBuilder(DEFAULT_INSTANCE);
            
            case 5:
                return DEFAULT_INSTANCE;
            
            default:
                return null;
        }
    }
}
