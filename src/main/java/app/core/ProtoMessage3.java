/*
 * Defines a protobuf-lite style message with three private fields and a byte initialization cache.
 * The static block creates and registers the shared default instance. dispatch maps a one-based
 * operation number to the cached flag, message info, a new instance, a holder of the default, or
 * the default itself.
 */
package app.core;

public final class ProtoMessage3 extends GeneratedMessageLite {
    private static final ProtoMessage3 DEFAULT_INSTANCE;
    private int valueCount_;
    private float valueFloat_;

    private int valueInt_;
    /**
     * Stays 2 until a fall-through dispatch call stores 0 or 1.
     */
    private byte memoizedState = 2;

    static {
        ProtoMessage3 protoMessage = new ProtoMessage3();
        DEFAULT_INSTANCE = protoMessage;
        GeneratedMessageLite.registerDefaultInstance(ProtoMessage3.class, protoMessage);
    }

    @Override
    public final Object dispatch(int method, GeneratedMessageLite argument) {
        int methodToInvoke = method - 1;
        if (methodToInvoke == 0) {
            return this.memoizedState;
        }
        if (methodToInvoke == 2) {
            Object[] objArr = {"", "", ""};
            ProtoMessage3 defaultInstance = DEFAULT_INSTANCE;
            return new RawMessageInfo(defaultInstance, "", objArr);
        } else if (methodToInvoke == 3) {
            return new ProtoMessage3();
        } else {
            if (methodToInvoke == 4) {
                return new ImmutableHolder(DEFAULT_INSTANCE);
            }
            if (methodToInvoke == 5) {
                return DEFAULT_INSTANCE;
            }
            // Any other operation, such as 2, records whether an argument was given, 0 for null
            // and 1 otherwise, and returns null.
            this.memoizedState = argument == null ? (byte) 0 : (byte) 1;
            return null;
        }
    }
}
