/*
 * Message type holding a config_ reference and an ecpm_ value, with one default instance
 * registered with cB0 when the class loads. Method i answers methodToInvoke minus one with the
 * flag 1, a BB0 descriptor, a new instance, a MessageBuilder2 or the default instance.
 */
package app.core;

import app.core.BB0;
import app.core.cB0;

public final class MetricsMessage extends cB0 {
    private static final MetricsMessage defaultInstance;
    private int bitField0_;
    private ConfigBase config_;
    private double ecpm_;

    static {
        MetricsMessage instance = new MetricsMessage();
        defaultInstance = instance;
        cB0.d(MetricsMessage.class, instance);
    }

    @Override
    public final Object i(int methodToInvoke, cB0 arg) {
        switch (methodToInvoke - 1) {
            case 0:
                // Reports 1 regardless of field contents; no flag is stored, unlike
                // ConfigMessage2.
                return (byte) 1;
            case 1:
            default:
                // Code 2 and every unlisted code return null without changing any state.
                return null;
            case 2:
                return new BB0(defaultInstance, "", new Object[]{"", "", ""});
            case 3:
                return new MetricsMessage();
            case 4:
                return new MessageBuilder2(defaultInstance);
            case 5:
                return defaultInstance;
        }
    }
}
