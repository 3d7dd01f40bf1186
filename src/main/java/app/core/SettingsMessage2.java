/*
 * Message type holding an OptionsType and a SettingsMessage4, both null until set, plus a bit
 * field of set flags. A static block registers its default instance. i answers the base class's
 * numbered requests with a switch.
 */
package app.core;

import app.core.BB0;
import app.core.cB0;

public final class SettingsMessage2 extends cB0 {
    private static final SettingsMessage2 DEFAULT_INSTANCE;
    private int flags_;
    private OptionsType options_;
    private SettingsMessage4 settings_;

    static {
        SettingsMessage2 localSettings = new SettingsMessage2();
        DEFAULT_INSTANCE = localSettings;
        cB0.d(SettingsMessage2.class, localSettings);
    }

    // Request index: 0 initialization flag, 2 message info, 3 new instance, 4 builder, 5 default instance.
    @Override
    public final Object i(int methodToInvoke, cB0 arg) {
        // The argument is reduced by one before matching. Request 2, and any number outside 1 to
        // 6, falls to the default branch and returns null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return new BB0(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new SettingsMessage2();
            case 4:
                // Builders always start from the shared default instance.
                return new MessageBuilder2(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

}
