/*
 * Message type on cB0 with size, title and a list of extras, read through plain getters. parseFrom
 * hands the bytes to cB0.m with the default instance as template and casts the result back.
 */
package app.core;

public final class ProtoMessageD extends cB0 {

    private static final ProtoMessageD DEFAULT_INSTANCE;


    static
    {
        ProtoMessageD defaultInstance = new ProtoMessageD();
        DEFAULT_INSTANCE = defaultInstance;
        cB0.d(ProtoMessageD.class, defaultInstance);
    }

    private int bitField0;
    private int sizeValue;
    private String titleValue = "";
    private ProtoList extras = EmptyProtoList.EMPTY;


    public static ProtoMessageD parseFrom(byte[] data, ProtoExtensionRegistry extensionRegistry) {
        return (ProtoMessageD) cB0.m(ProtoMessageD.DEFAULT_INSTANCE, data, extensionRegistry);
    }

    @Override
    public final Object i(int method, cB0 arg) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new BB0(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ProtoExtra.class});
            case 3:
                return new ProtoMessageD();
            case 4:
                return new ProtoParserC(ProtoMessageD.DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public final int getSize() {
        return this.sizeValue;
    }

    public final String getTitle() {
        return this.titleValue;
    }

    /**
     * Returns the stored list itself, which starts as EmptyProtoList.EMPTY.
     */
    public final ProtoList getExtras() {
        return this.extras;
    }
}
