/*
 * An extendable protobuf-lite message with response, request, repeated events, a timestamp and
 * flags. Unlike the plain messages, it keeps a memoized initialization byte that dynamicMethod
 * both reports and updates.
 */
package app.core;

public final class TimedProtoMessage extends ExtendableProtoMessage {

    private static final TimedProtoMessage DEFAULT_INSTANCE;
    private ResponseField response;
    private ProtoMessageBase request;
    private ProtoList events;
    private long timestamp;
    private int flags;
    private byte memoizedIsInitialized;

    static {
        TimedProtoMessage messageLite = new TimedProtoMessage();
        DEFAULT_INSTANCE = messageLite;
        GeneratedMessageLite.registerDefaultInstance(TimedProtoMessage.class, messageLite);
    }

    public TimedProtoMessage() {
        // 2 means the initialization state is not yet known; later requests store 0 or 1 over it.
        byte b = 2;
        this.memoizedIsInitialized = b;
        this.events = EmptyProtoList.EMPTY;
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessageLite messageLite) {
        switch (i - 1) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 1:
            default:
                // Reached for i=2 and any unlisted value. A null messageLite stores 0 and a
                // non-null one stores 1, so dynamicMethod(2, null) makes a later dynamicMethod(1,
                // null) return 0.
                this.memoizedIsInitialized = messageLite == null ? (byte) 0 : (byte) 1;
                return null;
            case 2:
                // The info array holds EventType.class among its six entries.
                Object[] objArr = {"", "", "", "", EventType.class, ""};
                TimedProtoMessage messageLite2 = DEFAULT_INSTANCE;
                return new RawMessageInfo(messageLite2,
                        "",
                        objArr);
            case 3:
                return new TimedProtoMessage();
            case 4:
                return new DefaultInstanceFactory(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
