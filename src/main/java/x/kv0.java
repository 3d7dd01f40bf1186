/*
 * Follows the ku0 pattern with two float fields: a default instance registered at class load, and
 * i dispatching on method - 1.
 */
package x;

public final class kv0 extends cB0 {
    private static final kv0 zbb;
    private float zbd;
    private float zbe;

    static {
        kv0 instance = new kv0();
        zbb = instance;
        cB0.d(kv0.class, instance);
    }

    @Override
    public final Object i(int method, cB0 message) {
        // Method 1 returns (byte) 1, 3 a BB0 with a two-entry array, 4 a new kv0, 5 a Tu0 and 6
        // the shared default; any other value yields null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 5:
                return zbb;
            case 2:
                return new BB0(zbb, "", new Object[]{"", ""});
            case 3:
                return new kv0();
            case 4:
                return new Tu0(zbb);
            default:
                return null;
        }
    }
}
