/*
 * A protobuf-lite message type with no fields. It registers its default instance when the class
 * loads and answers the runtime's dynamicMethod requests: the memoized initialization flag,
 * message info, a new instance, a holder and the default instance.
 */
package app.core;

public final class ProtoDefaultInstance2 extends GeneratedMessageLite {
    private static final ProtoDefaultInstance2 DEFAULT_INSTANCE = new ProtoDefaultInstance2();
    /**
     * Starts at 2 and is returned unchanged for ordinal 0 until the default branch overwrites it.
     */
    private byte memoizedIsInitialized = 2;
    private ProtoList unknownFieldSet = EmptyProtoList.EMPTY;

    static {
        GeneratedMessageLite.registerDefaultInstance(ProtoDefaultInstance2.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, GeneratedMessageLite other) {
        // methodToInvoke counts from 1, so the switch works on the value minus one.
        int ordinal = methodToInvoke - 1;
        switch (ordinal) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 2:
                return new MessageInfoData(DEFAULT_INSTANCE, "", new Object[]{"", ProtoMessageInfo.class});
            case 3:
                return new ProtoDefaultInstance2();
            case 4:
                return new ProtoHolder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // Every ordinal not handled above, such as 1, records 1 when other is non-null and
                // 0 when it is null, and returns null.
                this.memoizedIsInitialized = other == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }
}
