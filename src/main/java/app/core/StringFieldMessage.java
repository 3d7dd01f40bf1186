/*
 * Protobuf-lite message holding two ints and a string, filled by the runtime from the schema
 * returned by i. The static block registers the default instance used by codes 3 and 6.
 */
package app.core;

public final class StringFieldMessage extends GeneratedMessageLite {
    private static final StringFieldMessage DEFAULT_INSTANCE;
    // Field names are looked up reflectively by the protobuf runtime
    private int zbd;
    private String zbf = "";
    private int zbe;

    static {
        StringFieldMessage instance = new StringFieldMessage();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(StringFieldMessage.class, instance);
    }

    @Override
    public final Object i(int i, GeneratedMessageLite extensionRegistryLite) {
        switch (i - 1) {
            case 0:
                // Always reports initialized.
                return (byte) 1;
            case 2:
                // The object array includes FieldEnumVerifier.INSTANCE, which the runtime uses to
                // check values of an enum-typed field.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", FieldEnumVerifier.INSTANCE, ""});
            case 3:
                return new StringFieldMessage();
            case 4:
                // Code 2 has no case here, so it falls through to null along with every unknown
                // code.
                return new ProtoParserC(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
        return null;
    }
}
