/*
 * Message type that registers a default instance with LiteMessage in its static block and exposes
 * a float and several ints through getters. runMethod serves operation codes for the runtime. It
 * returns the initialization flag, a field table, a new empty instance, an ImmutableHolder or the
 * shared default, or else records whether a message was passed.
 */
package app.core;

public final class LayoutSpec extends LiteMessage {
    private static final LayoutSpec DEFAULT_INSTANCE;
    private int zbd;
    private float zbi;
    private int zbe;
    private int zbf;
    private int zbg;
    private int zbh;
    private byte initializedState;

    static {
        LayoutSpec instance = new LayoutSpec();
        DEFAULT_INSTANCE = instance;
        // Registration runs in the static block, so the default exists before any lookup by class
        // can happen.
        LiteMessage.registerDefault(LayoutSpec.class, instance);
    }

    public LayoutSpec() {
        // 2 is the starting value that code 1 reports; the default branch later overwrites it with
        // 0 or 1.
        this.initializedState = (byte) 2;
    }

    public static LayoutSpec getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Operation codes are 1-based; code 2 and unknown codes update the initialization flag.
    @Override
    public final Object runMethod(int i, LiteMessage message) {
        // Codes are shifted down by one: runMethod(1, m) returns the flag, runMethod(3, m) builds
        // the field table, and runMethod(2, null) sets the flag to 0 and returns null.
        switch (i - 1) {
            case 0:
                return this.initializedState;
            case 2:
                return new FieldTable(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", ""});
            case 3:
                return new LayoutSpec();
            case 4:
                return new ImmutableHolder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                if (message == null) {
                    i = 0;
                } else {
                    i = 1;
                }
                this.initializedState = (byte) i;
                return null;
        }
    }

    public final float getScale() {
        return this.zbi;
    }

    public final int getDepth() {
        return this.zbg;
    }

    public final int getWidth() {
        return this.zbe;
    }

    public final int getHeight() {
        return this.zbf;
    }

    public final int getPadding() {
        return this.zbh;
    }
}
