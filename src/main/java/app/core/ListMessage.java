/*
 * Message type holding two list fields, with AttributeMessage and ListItemMessage named as their
 * element types in the message info. The registered default instance and the i dispatch follow the
 * same pattern as the other cB0 subclasses here.
 */
package app.core;

import app.core.AB0;
import app.core.BB0;
import app.core.cB0;
import app.core.iB0;

public final class ListMessage extends cB0 {
    private static final ListMessage DEFAULT_INSTANCE;
    private iB0 items = AB0.d;
    /**
     * Initialized from items, so both fields start out referring to the same AB0.d object.
     */
    private iB0 entries = items;

    static {
        ListMessage listMessage = new ListMessage();
        DEFAULT_INSTANCE = listMessage;
        cB0.d(ListMessage.class, listMessage);
    }

    // Request index: 0 initialization flag, 2 message info, 3 new instance, 4 builder, 5 default instance.
    @Override
    public final Object i(int i, cB0 message) {
        int index = i - 1;
        if (index == 0) {
            return (byte) 1;
        }
        if (index == 2) {
            return new BB0(DEFAULT_INSTANCE, "", new Object[]{"", AttributeMessage.class, "", ListItemMessage.class});
        }
        if (index != 3) {
            // Request 1 and unknown numbers return null. Request 5 builds a MessageFactory on the
            // default instance.
            return index != 4 ? index != 5 ? null : DEFAULT_INSTANCE : new MessageFactory(DEFAULT_INSTANCE);
        }
        return new ListMessage();
    }
}
