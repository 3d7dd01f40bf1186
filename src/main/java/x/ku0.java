/*
 * A message type with one shared default instance, registered with cB0 at class load; i dispatches
 * on method - 1.
 */
package x;

public final class ku0 extends cB0 {
    private static final ku0 zbb;
    private float zbg;
    private int zbd;
    private String zbf = "";
    private iB0 zbe = AB0.d;

    static {
        ku0 instance = new ku0();
        zbb = instance;
        cB0.d(ku0.class, instance);
    }

    @Override
    public final Object i(int method, cB0 message) {
        // Example: method 1 returns (byte) 1; 3 returns a BB0 over the default with a four-entry
        // array; 4 returns a new ku0; 5 returns an At0; 6 returns the shared default; 2 and any
        // unknown value return null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return new BB0(zbb, "", new Object[]{"", "", "", ""});
            case 3:
                return new ku0();
            case 4:
                return new At0(zbb);
            case 5:
                return zbb;
        }
    }
}
