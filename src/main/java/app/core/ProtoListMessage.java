/*
 * Message type with two lists, a map and two index fields, registering its shared default instance
 * in a static block. i() maps methodToInvoke 1 to byte 1, 3 to a BB0 with six entries, 4 to a new
 * instance, 5 to an ImmutableHolder and 6 to the default; 2 and any unknown value return null
 * without changing state.
 */
package app.core;

public final class ProtoListMessage extends cB0 {
    private static final ProtoListMessage defaultInstance = new ProtoListMessage();
    private int firstIndex;
    private int secondIndex;
    private int bitField;
    private fB0 firstList;
    private fB0 secondList;
    private gB0 mapField;

    public ProtoListMessage() {
        // Both indexes start at -1, and each collection starts at the shared UA0.d or dB0.d value
        // rather than null.
        this.firstIndex = -1;
        this.secondIndex = -1;
        this.firstList = UA0.d;
        this.mapField = dB0.d;
        this.secondList = UA0.d;
    }

    static {
        cB0.d(ProtoListMessage.class, defaultInstance);
    }

    @Override
    public final Object i(int methodToInvoke, cB0 m) {
        switch (methodToInvoke - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 1:
                return null;
            case 2:
                Object[] objArr = {"", "", "", "", "", ""};
                return new BB0(defaultInstance, "", objArr);
            case 3:
                return new ProtoListMessage();
            case 4:
                return new ImmutableHolder(defaultInstance);
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }
}
