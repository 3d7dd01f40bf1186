/*
 * A protobuf-lite style message with six numeric fields. Its framework operations all go through
 * dispatchMethod, selected by an integer code. A shared default instance is created and registered
 * when the class loads.
 */
package app.core;

public final class SettingsMessage8 extends LiteMessageBase {
    private static final SettingsMessage8 DEFAULT_INSTANCE;
    private int flags_;
    private double maxValue_;
    private int limit_;
    private int count_;
    private double minValue_;
    private double ratio_;
    private byte memoizedIsInitialized = 2;

    static {
        SettingsMessage8 api = new SettingsMessage8();
        DEFAULT_INSTANCE = api;
        LiteMessage.registerDefault(SettingsMessage8.class, api);
    }

    @Override
    public final Object dispatchMethod(int i, LiteMessage arg) {
        // The code is shifted down by one. Example: i = 1 gives i2 = 0 and returns the memoized
        // initialization byte; i = 4 returns a new empty message; i = 5 returns a factory over the
        // default instance; i = 6 returns the default instance itself.
        int i2 = i - 1;
        if (i2 == 0) {
            return Byte.valueOf(this.memoizedIsInitialized);
        }
        int i3 = 0;
        if (i2 == 2) {
            return new SchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", ""});
        } else if (i2 == 3) {
            return new SettingsMessage8();
        } else {
            if (i2 == 4) {
                return new DefaultInstanceFactory(DEFAULT_INSTANCE);
            }
            if (i2 != 5) {
                // Any other code stores 1 in memoizedIsInitialized when arg is non-null and 0 when
                // it is null, then returns null.
                if (arg != null) {
                    i3 = 1;
                }
                this.memoizedIsInitialized = (byte) i3;
                return null;
            }
            return DEFAULT_INSTANCE;
        }
    }
}
