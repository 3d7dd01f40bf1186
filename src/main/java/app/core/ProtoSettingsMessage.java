/*
 * Protobuf-lite message with five int fields, one float and a nested LiteSettings. It also keeps a
 * memoized initialization byte that starts at 2. Like the other messages here, it builds a shared
 * default instance statically and serves numbered requests through i. Unlike them, it records and
 * reports memoizedIsInitialized.
 */
package app.core;

public final class ProtoSettingsMessage extends GeneratedMessageLite {
    private static final ProtoSettingsMessage DEFAULT_INSTANCE;
    // Field names are looked up reflectively by the message schema.
    private int zbd;
    private int zbe;
    private int zbf;
    private int zbg;
    private int zbh;
    private float zbi;
    private LiteSettings zbj;
    /**
     * 2 is the value before any set request; the catch-all branch of i overwrites it with 0 or 1.
     */
    private byte memoizedIsInitialized = 2;

    static {
        ProtoSettingsMessage defaultInstance = new ProtoSettingsMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.d(ProtoSettingsMessage.class, defaultInstance);
    }

    @Override
    public final Object i(int method, GeneratedMessageLite arg) {
        int index = method - 1;
        if (index != 0) {
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        if (index != 5) {
                            // Any code not matched above, including 2, stores 1 when arg is
                            // non-null and 0 when it is null, then returns null.
                            this.memoizedIsInitialized = arg == null ? (byte) 0 : (byte) 1;
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new ImmutableHolder(DEFAULT_INSTANCE);
                }
                return new ProtoSettingsMessage();
            }
            // The object array has seven entries, the same count as the data fields zbd to zbj.
            Object[] objArr = {"", "", "", "", "", "", ""};
            return new RawMessageInfo(DEFAULT_INSTANCE, "", objArr);
        }
        // Method code 1 returns the memoized byte, which is 2 until a set request has run.
        return Byte.valueOf(this.memoizedIsInitialized);
    }
}
