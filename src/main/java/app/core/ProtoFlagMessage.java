/*
 * Dispatch for a message type with one int, one boolean and a byte state. methodToInvoke 1 returns
 * byteField, 3 returns a BB0 over the default instance, 4 a new instance, 5 a
 * DefaultInstanceFactory and 6 the shared default. Value 2, and any value not listed, stores into
 * byteField instead.
 */
package app.core;

public final class ProtoFlagMessage extends ZA0 {
    private static final ProtoFlagMessage defaultInstance = new ProtoFlagMessage();
    private int intField;
    private boolean flag;
    /**
     * Starts at 2; the storing branch replaces it with 1 when arg is non-null and with 0 when it
     * is null.
     */
    private byte byteField = (byte) 2;

    static {
        cB0.d(ProtoFlagMessage.class, defaultInstance);
    }

    @Override
    public final Object i(int methodToInvoke, cB0 arg) {
        switch (methodToInvoke - 1) {
            case 0:
                return Byte.valueOf(this.byteField);
            case 2:
                Object[] objArr = {"", ""};
                return new BB0(defaultInstance, "", objArr);
            case 3:
                return new ProtoFlagMessage();
            case 4:
                return new DefaultInstanceFactory(defaultInstance);
            case 5:
                return defaultInstance;
            case 1:
            default:
                this.byteField = arg == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }
}
