/*
 * Message type with five int fields left at 0, registering its default instance in a static block.
 * i() maps methodToInvoke 1 to byte 1, 3 to a BB0 with five entries, 4 to a new instance, 5 to an
 * ItemBuilder and 6 to the default; 2 and any other value give null.
 */
package app.core;

public final class ProtoMessageBase extends cB0 {
    private static final ProtoMessageBase defaultInstance = new ProtoMessageBase();
    private int fieldOne;
    private int fieldTwo;
    private int fieldThree;
    private int fieldFour;
    private int fieldFive;

    static {
        cB0.d(ProtoMessageBase.class, defaultInstance);
    }

    @Override
    public final Object i(int what, cB0 message) {
        switch (what - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 1:
                return null;
            case 2:
                Object[] objArr = {"", "", "", "", ""};
                return new BB0(defaultInstance, "", objArr);
            case 3:
                return new ProtoMessageBase();
            case 4:
                return new ItemBuilder(defaultInstance);
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }
}
