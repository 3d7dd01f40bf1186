package app.core;

public abstract class BuildVersion {

    public static final Integer SDK_VERSION;

    static {
        Integer num;
        // Read reflectively; stays null off Android or when the value is not positive.
        try {
            Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
            num = value instanceof Integer ? (Integer) value : null;
        } catch (Throwable unused) {
            num = null;
        }
        SDK_VERSION = (num != null && num.intValue() > 0) ? num : null;
    }
}
