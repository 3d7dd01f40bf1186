/*
 * Protobuf-lite message with one repeated field, zbd, holding ImportedAppOrderEntry elements and
 * starting as the empty list. The static block creates the shared default instance and passes it
 * to GeneratedMessageLite.d. The i method answers the runtime's requests, which are selected by a
 * numbered method code.
 */
package app.core;

public final class ImportedAppOrderProto extends GeneratedMessageLite {
    private static final ImportedAppOrderProto DEFAULT_INSTANCE;
    // Field names are looked up reflectively by the message schema.
    private ProtoList zbd = EmptyProtoList.INSTANCE;

    static {
        ImportedAppOrderProto defaultInstance = new ImportedAppOrderProto();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.d(ImportedAppOrderProto.class, defaultInstance);
    }

    @Override
    public final Object i(int method, GeneratedMessageLite arg) {
        // Method code 1 returns byte 1, 3 the schema info, 4 a new empty message, 5 a ListFactory,
        // 6 the default instance, and any other code null.
        int index = method - 1;
        if (index != 0) {
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        if (index != 5) {
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new ListFactory(DEFAULT_INSTANCE);
                }
                return new ImportedAppOrderProto();
            }
            Object[] objArr = {"", ImportedAppOrderEntry.class};
            return new RawMessageInfo(DEFAULT_INSTANCE, "", objArr);
        }
        return (byte) 1;
    }
}
