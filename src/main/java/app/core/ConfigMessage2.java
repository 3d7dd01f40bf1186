/*
 * Message type with one shared default instance, which the static initializer creates and
 * registers with cB0. Method i dispatches on methodToInvoke minus one. It returns the memoized
 * initialization flag, a BB0 descriptor, a fresh instance, a DefaultInstanceFactory or the default
 * instance, or it stores a new flag value.
 */
package app.core;

import app.core.BB0;
import app.core.ZA0;
import app.core.cB0;

public final class ConfigMessage2 extends ZA0 {
    private static final ConfigMessage2 defaultInstance;
    private int bitField0_;
    private Object cacheKey_;
    /**
     * The value 2 means the flag has not been set yet; i replaces it with 0 or 1.
     */
    private byte memoizedIsInitialized = 2;
    private int protocol_ = 0;
    private String ruleId_ = "";
    private int sequenceNum_;
    private int trafficType_;
    private int version_;

    @Override
    public final Object i(int methodToInvoke, cB0 arg) {
        switch (methodToInvoke - 1) {
            case 0:
                return Byte.valueOf(memoizedIsInitialized);
            case 2:
                return new BB0(defaultInstance, "", new Object[]{"", "", "", "", "", "", ""});
            case 3:
                return new ConfigMessage2();
            case 4:
                return new DefaultInstanceFactory(defaultInstance);
            case 5:
                return defaultInstance;
            case 1:
            default:
                // Case 1 and every unlisted code store 1 when arg is non-null and 0 when it is
                // null, then return null. For example, methodToInvoke 2 with a non-null arg sets
                // the flag to 1.
                memoizedIsInitialized = arg == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

    static {
        ConfigMessage2 instance = new ConfigMessage2();
        defaultInstance = instance;
        cB0.d(ConfigMessage2.class, instance);
    }
}
