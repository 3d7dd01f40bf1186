/*
 * Message class with five private fields whose default instance is created and passed to cB0.d in
 * the static initializer. The i method switches on methodCode - 1 in the same scheme as the
 * four-field class: 0 gives byte 1, 1 gives null, 2 gives a BB0 over the default instance with a
 * five-entry table, 3 gives a new instance, 4 an lA0 around the default and 5 the default itself.
 */
package app.core;

public final class ProtoMessageTwo extends cB0 {
    private int size;
    private float scale;
    private String label;
    private int count;
    private float ratio;

    private static final ProtoMessageTwo DEFAULT_INSTANCE;

    static {
        ProtoMessageTwo instance = new ProtoMessageTwo();
        DEFAULT_INSTANCE = instance;
        cB0.d(ProtoMessageTwo.class, instance);
    }

    public ProtoMessageTwo() {
        // Only label is set; size, count, scale and ratio stay at zero.
        this.label = "";
    }

    @Override
    public final Object i(int methodCode, cB0 other) {
        // Codes outside 1 to 6 match no case and reach the trailing return null.
        switch (methodCode - 1) {
            case 0:
                return (byte) 1;

            case 1:
                return null;

            case 2: {
                // One table entry per declared field, five in all, handed to BB0 with the default
                // instance.
                Object[] fields = new Object[5];
                fields[0] = "";
                fields[1] = "";
                fields[2] = "";
                fields[3] = "";
                fields[4] = "";

                ProtoMessageTwo defaultInstance =
                        ProtoMessageTwo.DEFAULT_INSTANCE;

                return new BB0(
                        defaultInstance,
                        "",
                        fields
                );
            }

            case 3:
                return new ProtoMessageTwo();

            case 4:
                return new lA0(DEFAULT_INSTANCE);

            case 5:
                return DEFAULT_INSTANCE;
        }

        return null;
    }

}
