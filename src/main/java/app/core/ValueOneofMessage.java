/*
 * Message type with one value field whose case number says what it holds: 1 a ProtoMessage, 2 a
 * LayoutSpec, 3 a ConfigMessage, and 0 nothing. Each getter returns the stored value only when the
 * case matches and otherwise that type's default instance. dispatch also caches an initialization
 * byte that starts at 2 until dispatch sets it to 0 or 1.
 */
package app.core;

public final class ValueOneofMessage extends LiteMessage {
    private int valueCase = 0;
    private Object value;
    private byte memoizedIsInitialized = 2;

    public final boolean hasProtoMessage() {
        return valueCase == 1;
    }

    public final boolean hasConfigMessage() {
        return valueCase == 3;
    }

    public final ConfigMessage getConfigMessage() {
        if (valueCase == 3) {
            return (ConfigMessage) value;
        }
        return ConfigMessage.getDefaultInstance();
    }

    public final LayoutSpec getLayoutSpec() {
        if (valueCase == 2) {
            return (LayoutSpec) value;
        }
        return LayoutSpec.getDefaultInstance();
    }

    public final ProtoMessage getProtoMessage() {
        if (valueCase == 1) {
            return (ProtoMessage) value;
        }
        return ProtoMessage.getDefaultInstance();
    }

    private static final ValueOneofMessage DEFAULT_INSTANCE;

    static {
        ValueOneofMessage instance = new ValueOneofMessage();
        DEFAULT_INSTANCE = instance;
        LiteMessage.registerDefaultInstance(ValueOneofMessage.class, instance);
    }

    public static ValueOneofMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dispatch(int op, LiteMessage other) {
        // Op 1 returns the cached byte, op 3 schema info listing the three value types, op 4 a new
        // instance, op 5 a MessageFactory on the default, and op 6 the default.
        switch (op - 1) {
            case 0: {
                return memoizedIsInitialized;
            }
            case 2: {
                return new MessageSchemaInfo(
                        DEFAULT_INSTANCE,
                        "",
                        new Object[]{"", "", ProtoMessage.class, LayoutSpec.class, ConfigMessage.class}
                );
            }
            case 3: {
                return new ValueOneofMessage();
            }
            case 4: {
                return new MessageFactory(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            default: {
                // Op 2 and any unlisted code land here and store 0 when other is null and 1
                // otherwise.
                memoizedIsInitialized = other == null ? (byte) 0 : (byte) 1;
                return null;
            }
        }
    }
}
