/*
 * Message type whose dynamicMethod dispatches on a mode number to return a flag, schema info, a
 * fresh instance, a holder or the shared default instance. Loading the class creates that default
 * and registers it with BaseMessage.
 */
package app.core;

public final class ProtoDataMessage extends BaseMessage {
    private static final ProtoDataMessage DEFAULT_INSTANCE;
    private int flags;
    private String title = "";
    private String subtitle = "";

    @Override
    public final Object dynamicMethod(int mode, BaseMessage instance) {
        // Modes map as follows: 1 gives byte 1, 3 gives schema info, 4 a new instance, 5 a
        // ProtoHolder and 6 the default; any other mode, 2 included, returns null.
        int index = mode - 1;
        if (index == 0) {
            return (byte) 1;
        }
        if (index != 2) {
            if (index != 3) {
                if (index != 4) {
                    if (index == 5) {
                        return DEFAULT_INSTANCE;
                    }
                    return null;
                }
                return new ProtoHolder(DEFAULT_INSTANCE);
            }
            return new ProtoDataMessage();
        }
        Object[] args = {"", "", ""};
        ProtoDataMessage info = DEFAULT_INSTANCE;
        return new MessageSchemaInfo(info, "", args);
    }

    static {
        ProtoDataMessage instance = new ProtoDataMessage();
        DEFAULT_INSTANCE = instance;
        BaseMessage.registerDefault(ProtoDataMessage.class, instance);
    }
}
