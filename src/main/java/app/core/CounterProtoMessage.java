/*
 * Defines a protobuf-lite style message with four private int fields. The static block registers
 * one shared default instance. dispatch turns a one-based operation number into the matching
 * object: an initialized flag, message info, a new instance, a holder of the default instance, or
 * the default itself.
 */
package app.core;

public final class CounterProtoMessage extends GeneratedMessageLite {
    private static final CounterProtoMessage DEFAULT_INSTANCE = new CounterProtoMessage();
    private int firstValue;
    private int secondValue;
    private int thirdValue;
    private int fourthValue;
    private int memoizedState;

    static {
        GeneratedMessageLite.registerDefaultInstance(CounterProtoMessage.class, DEFAULT_INSTANCE);
    }

    public CounterProtoMessage() {
        this.memoizedState = 2;
    }

    @Override
    public final Object dispatch(int method, GeneratedMessageLite argument) {
        // Operations are one-based, so subtracting one maps operation 1 to case 0, operation 3 to
        // case 2, and so on.
        int methodToInvoke = method - 1;
        if (methodToInvoke == 0) {
            return (byte) 1;
        }
        if (methodToInvoke == 2) {
            Object[] objArr = {"", "", FieldNames.NAME, "", "", ""};
            CounterProtoMessage defaultInstance = DEFAULT_INSTANCE;
            return new RawMessageInfo(defaultInstance,
                    "",
                    objArr);
        } else if (methodToInvoke == 3) {
            return new CounterProtoMessage();
        } else {
            if (methodToInvoke == 4) {
                return new ImmutableCounterHolder(DEFAULT_INSTANCE);
            }
            if (methodToInvoke != 5) {
                // Operation 2, and any number outside 1 and 3 to 6, yields null.
                return null;
            }
            return DEFAULT_INSTANCE;
        }
    }
}
