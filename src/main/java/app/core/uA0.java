/*
 * Message class that registers its single default instance with cB0 when the class loads. It
 * answers i(method, message) by case: 1 returns zbg, 3 a BB0 built from the default and
 * placeholder strings, 4 a new instance, 5 an lA0 for the default, and 6 the default itself.
 */
package app.core;

public final class uA0 extends cB0 {
    private static final uA0 zbb = new uA0();
    private int zbd;
    private Yz0 zbe;
    /**
     * Starts at 2 and becomes 0 or 1 once the fallback case of i runs.
     */
    private byte zbg = 2;
    private gB0 zbf = dB0.d;

    static {
        cB0.d(uA0.class, zbb);
    }

    @Override
    public final Object i(int method, cB0 message) {
        int index = method - 1;
        if (index != 0) {
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        if (index != 5) {
                            // Reached for method 2 or any value outside 1 to 6: a null argument
                            // stores 0, anything else stores 1, and null is returned. For example,
                            // i(2, null) sets zbg to 0.
                            zbg = message == null ? (byte) 0 : (byte) 1;
                            return null;
                        }
                        return zbb;
                    }
                    return new lA0(zbb);
                }
                return new uA0();
            }
            Object[] objects = {"", "", ""};
            return new BB0(zbb, "", objects);
        }
        return zbg;
    }
}
