/*
 * Registers one nested PayloadType config with ProtoConfigs when the class loads and offers a
 * single shared instance. accept always throws: a null target casts the value to PairHolder and
 * then throws NullPointerException, and any other target throws ClassCastException.
 */
package app.core;

public final class ConverterRegistry implements BiAction {
    public static final ConverterRegistry INSTANCE = new ConverterRegistry();

    static {
        Class<PayloadType> payloadClass = PayloadType.class;
        // Built inside out: PayloadConfig(1) is wrapped in message, then field 2, and so on up to
        // field 8.
        ProtoConfigs.register(ProtoConfigs.message(payloadClass, ProtoConfigs.field(ProtoConfigs.message(payloadClass, ProtoConfigs.field(ProtoConfigs.message(payloadClass, ProtoConfigs.field(ProtoConfigs.message(payloadClass, ProtoConfigs.field(ProtoConfigs.message(payloadClass, ProtoConfigs.field(ProtoConfigs.message(payloadClass, ProtoConfigs.field(ProtoConfigs.message(payloadClass, ProtoConfigs.field(ProtoConfigs.message(payloadClass, new PayloadConfig(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)));
    }

    @Override
    public final void accept(Object target, Object value) {
        if (target == null) {
            PairHolder pairHolder = (PairHolder) value;
            throw null;
        }
        throw new ClassCastException();
    }
}
