/*
 * Message type whose only field is a list of StringPairMessage entries. A static block creates and
 * registers the shared default instance with cB0.d. i answers the base class's numbered requests
 * for it.
 */
package app.core;

import app.core.AB0;
import app.core.BB0;
import app.core.cB0;
import app.core.iB0;

public final class ItemListMessage extends cB0 {
    private static final ItemListMessage DEFAULT_INSTANCE;
    /**
     * Starts as the shared AB0.d object, not as a list of its own.
     */
    private iB0 items_ = AB0.d;

    static {
        ItemListMessage itemListMessage = new ItemListMessage();
        DEFAULT_INSTANCE = itemListMessage;
        cB0.d(ItemListMessage.class, itemListMessage);
    }

    // Request index: 0 initialization flag, 2 message info, 3 new instance, 4 builder, 5 default instance.
    @Override
    public final Object i(int i, cB0 message) {
        int index = i - 1;
        if (index == 0) {
            return (byte) 1;
        }
        if (index == 2) {
            return new BB0(DEFAULT_INSTANCE, "", new Object[]{"", StringPairMessage.class});
        }
        if (index != 3) {
            // Request 1, and any number above 6, return null.
            return index != 4 ? index != 5 ? null : DEFAULT_INSTANCE : new ItemBuilder(DEFAULT_INSTANCE);
        }
        return new ItemListMessage();
    }
}
