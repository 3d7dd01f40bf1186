/*
 * Protobuf-lite message whose six private fields are read and written by the runtime through the
 * schema returned from i. The class has no accessors of its own. The static block registers the
 * default instance before i can hand it out for codes 3 to 6.
 */
package app.core;

public final class MixedFieldMessage extends GeneratedMessageLite {
    private static final MixedFieldMessage DEFAULT_INSTANCE;
    // Field names are looked up reflectively by the protobuf runtime
    private int zbd;
    private boolean zbi;
    private int zbe = 0;
    private Object zbf;
    private float zbg;
    private String zbh = "";

    static {
        MixedFieldMessage instance = new MixedFieldMessage();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(MixedFieldMessage.class, instance);
    }

    @Override
    public final Object i(int i, GeneratedMessageLite extensionRegistryLite) {
        switch (i - 1) {
            case 0:
                // Code 1 always answers 1, so the message reports itself as initialized with no
                // field checks.
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The object array has six entries, the same as the number of instance fields the
                // runtime fills.
                return new RawMessageInfo(DEFAULT_INSTANCE, "",
                        new Object[]{"", "", "", "", "", ""});
            case 3:
                return new MixedFieldMessage();
            case 4:
                return new ItemBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
        // Codes outside 1 to 6 fall through to null, the same result as code 2.
        return null;
    }
}
