/*
 * Message type holding one value plus a case number that starts at 0; its default instance is
 * registered with LiteMessage at class load and served through dispatch.
 */
package app.core;

public final class OneofPairMessage extends LiteMessage {
    private int valueCase = 0;
    private Object value;

    private static final OneofPairMessage DEFAULT_INSTANCE;

    static {
        OneofPairMessage instance = new OneofPairMessage();
        DEFAULT_INSTANCE = instance;
        LiteMessage.registerDefaultInstance(OneofPairMessage.class, instance);
    }

    @Override
    public final Object dispatch(int op, LiteMessage other) {
        // Op codes are one-based: 1 returns 1, 3 schema info listing BaseProtoMessage and
        // MessageSettings, 4 a new instance, 5 a builder on the default instance, 6 the default,
        // and 2 or anything else null.
        switch (op - 1) {
            case 0: {
                byte b = 1;
                return b;
            }
            case 1: {
                return null;
            }
            case 2: {
                return new MessageSchemaInfo(
                        DEFAULT_INSTANCE,
                        "",
                        new Object[]{"", "", BaseProtoMessage.class, MessageSettings.class}
                );
            }
            case 3: {
                return new OneofPairMessage();
            }
            case 4: {
                return new OneofPairMessageBuilder(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            default: {
                return null;
            }
        }
    }
}
