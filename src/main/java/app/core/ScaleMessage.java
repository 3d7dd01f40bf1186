/*
 * A message with a mode list and a byte-string unit that starts at ByteString2.EMPTY. It has one
 * default instance passed to GeneratedMessageLite.d, and the runtime queries it through i.
 */
package app.core;

public final class ScaleMessage extends GeneratedMessageLite {
    private static final ScaleMessage DEFAULT_INSTANCE;

    private IntStorage mode;
    private int presenceBits;
    private ByteString2 unit = ByteString2.EMPTY;

    static {
        ScaleMessage scaleMessage = new ScaleMessage();
        DEFAULT_INSTANCE = scaleMessage;
        GeneratedMessageLite.d(ScaleMessage.class, scaleMessage);
    }

    {
        // Runs for every instance, so mode starts as FloatArrayList.d and is never null after
        // construction.
        IntStorage emptyArray = FloatArrayList.d;
        this.mode = emptyArray;
    }

    // Answers the message runtime's operation codes.
    @Override
    public final Object i(int methodToInvoke, GeneratedMessageLite obj) {
        // Code 1 returns the constant 1. Codes 3 through 6 return field info, a new instance, a
        // ListFactory and the default instance. Code 2 and any other code return null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            
            case 2:
                Object[] fields = {"", "", ""};
                ScaleMessage defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, "", fields);
            
            case 3:
                return new ScaleMessage();
            
            case 4:
                return new ListFactory(DEFAULT_INSTANCE);
            
            case 5:
                return DEFAULT_INSTANCE;
            
            default:
                return null;
        }
    }
}
