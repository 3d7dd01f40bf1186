/*
 * Message class with four private fields whose shared default instance is created and registered
 * through cB0.d when the class loads. The i method dispatches on methodCode - 1: 0 returns byte 1,
 * 1 returns null, 2 returns a BB0 built from the default instance and a four-entry table, 3
 * returns a new instance, 4 wraps the default in lA0, and 5 returns the default itself; other
 * codes return null.
 */
package app.core;

public final class ProtoMessageOne extends cB0 {
    private int count;
    private float ratio;
    private String label;
    private int mode;

    private static final ProtoMessageOne DEFAULT_INSTANCE;

    static {
        // The default instance must exist before cB0.d registers it, and cases 2, 4 and 5 of i
        // depend on it.
        ProtoMessageOne tmp = new ProtoMessageOne();
        DEFAULT_INSTANCE = tmp;
        cB0.d(ProtoMessageOne.class, tmp);
    }

    public ProtoMessageOne() {
        this.label = "";
        // count and ratio keep the Java defaults of zero; only label and mode are set explicitly.
        this.mode = 1;
    }

    @Override
    public final Object i(int methodCode, cB0 other) {
        // Shifted by one, so methodCode 1 selects case 0 and methodCode 0 falls to the default
        // branch.
        switch (methodCode - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] fieldsTable = new Object[]{"", "", "", ""};
                ProtoMessageOne holder = ProtoMessageOne.DEFAULT_INSTANCE;
                return new BB0(
                        holder,
                        "",
                        fieldsTable
                );
            case 3:
                return new ProtoMessageOne();
            case 4:
                return new lA0(ProtoMessageOne.DEFAULT_INSTANCE);
            case 5:
                Object defHolder = ProtoMessageOne.DEFAULT_INSTANCE;
                return (Object) ((ProtoMessageOne) defHolder);
            default:
                break;
        }

        return null;
    }
}
