/*
 * Message type on cB0 with text, width and height fields; the static block registers the default
 * instance that i hands out.
 */
package app.core;

public final class ProtoMessageC extends cB0 {

    private static final ProtoMessageC DEFAULT_INSTANCE;

    static
    {
        ProtoMessageC defaultInstance = new ProtoMessageC();
        DEFAULT_INSTANCE = defaultInstance;
        cB0.d(ProtoMessageC.class, defaultInstance);
    }

    private int bitField0;
    private String text_ = "";
    private int width_;
    private int height_;

    @Override
    public final Object i(int method, cB0 arg) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new BB0(ProtoMessageC.DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 3:
                return new ProtoMessageC();
            case 4:
                return new ProtoBuilderC(ProtoMessageC.DEFAULT_INSTANCE);
            case 5:
                return ProtoMessageC.DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
