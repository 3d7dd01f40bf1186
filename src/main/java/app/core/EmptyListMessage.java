/*
 * Message type with a single list field, initially the shared empty list; its default instance is
 * registered with LiteMessage at class load and served through dispatch.
 */
package app.core;

public final class EmptyListMessage extends LiteMessage {
    private ProtoList listField;

    private static final EmptyListMessage DEFAULT_INSTANCE;

    static {
        EmptyListMessage instance = new EmptyListMessage();
        DEFAULT_INSTANCE = instance;
        LiteMessage.registerDefaultInstance(EmptyListMessage.class, instance);
    }

    public EmptyListMessage() {
        this.listField = EmptyProtoList.EMPTY;
    }

    @Override
    public final Object dispatch(int op, LiteMessage other) {
        // Op codes are one-based: 1 returns 1, 3 schema info naming ListEntryMessage, 4 a fresh
        // instance, 5 a builder on the default instance, 6 the default, and 2 or any other code
        // null.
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
                        new Object[]{"", ListEntryMessage.class}
                );
            }
            case 3: {
                return new EmptyListMessage();
            }
            case 4: {
                return new EmptyListMessageBuilder(DEFAULT_INSTANCE);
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
