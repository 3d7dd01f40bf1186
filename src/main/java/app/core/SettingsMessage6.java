/*
 * Holds a status label and a payload whose type is not fixed, and answers requests from its base
 * class through i. It uses one default instance registered when the class loads.
 */
package app.core;

import app.core.BB0;
import app.core.cB0;

public final class SettingsMessage6 extends cB0 {
    private static final SettingsMessage6 DEFAULT_INSTANCE;
    private int bitField0;
    /**
     * Typed as Object, so its class is not fixed here; kindCase_ starts at 0.
     */
    private Object payload_;
    private int kindCase_ = 0;
    private String statusLabel_ = "";

    static {
        SettingsMessage6 defaultInstance = new SettingsMessage6();
        DEFAULT_INSTANCE = defaultInstance;
        cB0.d(SettingsMessage6.class, defaultInstance);
    }

    @Override
    public final Object i(int i, cB0 message) {
        // i=1 gives byte 1, i=3 a BB0 over the default instance whose array ends with four message
        // classes, and i=4 a fresh instance. i=5 gives a SettingsMessage5 around the default
        // instance and i=6 the default instance itself; any other code, including 2, gives null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new BB0(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ProtoMessage5.class, TranslateRequest2.class, DetailMessage.class, SummaryMessage.class});
            case 3:
                return new SettingsMessage6();
            case 4:
                return new SettingsMessage5(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
