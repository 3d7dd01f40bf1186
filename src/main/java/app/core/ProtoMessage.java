/*
 * Defines a message type on cB0 that answers framework requests through i and exposes a config
 * field. The static block builds DEFAULT_INSTANCE and registers it with cB0.d when the class
 * loads.
 */
package app.core;

public final class ProtoMessage extends cB0 {

    private static final ProtoMessage DEFAULT_INSTANCE;

    private int bitField0;
    private byte memoizedIsInitialized = 2;
    private LayoutSpec config;

    static
    {
        ProtoMessage defaultInstance = new ProtoMessage();
        DEFAULT_INSTANCE = defaultInstance;
        cB0.d(ProtoMessage.class, defaultInstance);
    }

    private ProtoList unknownFields = EmptyProtoList.EMPTY;


    public static ProtoMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object i(int method, cB0 instance) {
        switch (method - 1) {
            case 0:
                return this.memoizedIsInitialized;
            case 2:
                Object[] objArr2 = new Object[4];
                objArr2[0] = "";
                objArr2[1] = "";
                objArr2[2] = LayoutItem.class;
                objArr2[3] = "";
                return new BB0(DEFAULT_INSTANCE, "", objArr2);
            case 3:
                return new ProtoMessage();
            case 4:
                return new MessageFactory(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                this.memoizedIsInitialized = instance == null ? (byte) 0 : 1;
                return null;
        }
    }

    public final LayoutSpec getConfig() {
        LayoutSpec obj = this.config;
        // An unset config reads as LayoutSpec's default instance, not null.
        return obj == null ? LayoutSpec.getDefaultInstance() : obj;
    }
}
