/*
 * Registers one nested PayloadType config at class load, built inside out from PayloadConfig(1)
 * wrapped by alternating message and field steps up to field 5. accept always throws:
 * NullPointerException after a PairHolder cast for a null target, ClassCastException otherwise.
 */
package app.core;

public final class ClassRegistryD implements BiAction {
    public static final ClassRegistryD INSTANCE = new ClassRegistryD();

    static {
        Class<PayloadType> payloadClass = PayloadType.class;
        ProtoConfigs.register(ProtoConfigs.message(payloadClass, ProtoConfigs.field(ProtoConfigs.message(payloadClass, ProtoConfigs.field(ProtoConfigs.message(payloadClass, ProtoConfigs.field(ProtoConfigs.message(payloadClass, ProtoConfigs.field(ProtoConfigs.message(payloadClass, new PayloadConfig(1)), 2)), 3)), 4)), 5)));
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
