/*
 * Reads the Android SDK level once, by reflection on the platform build class, when this class
 * loads, and keeps it in SDK_INT.
 */
package app.core;

public abstract class AndroidSdkVersion {
    public static final Integer SDK_INT;

    static {
        Integer fallback = null;
        Integer num;
        try {
            Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
            if (value instanceof Integer) {
                num = (Integer) value;
            } else {
                num = null;
            }
        } catch (Throwable th) {
            num = null;
        }
        // A zero, negative, non-Integer or unreachable value leaves SDK_INT null.
        SDK_INT = num != null && num.intValue() > 0 ? num : fallback;
    }
}
