/*
 * Loading this class builds its singleton and registers with ProtoConfigs one configuration of a
 * ProtobufField message wrapping a field that holds another ProtobufField message.
 */
package app.core;

public final class NestedFieldRegistrar implements BiAction {
    
    public static final NestedFieldRegistrar INSTANCE;
    static {
        NestedFieldRegistrar registrar = new NestedFieldRegistrar();
        INSTANCE = registrar;
        // The inner message wraps ProtobufFieldConfig built with 1, and the field wrapper around
        // it is numbered 2.
        ProtoConfigs.register(
                ProtoConfigs.message(ProtobufField.class, ProtoConfigs.field(ProtoConfigs.message(ProtobufField.class, new ProtobufFieldConfig(1)), 2))
        );
    }

    @Override
    public final void accept(Object first, Object second) {
        if (first == null) {
            PairHolder holder = (PairHolder) second;
            throw null;
        }
        throw new ClassCastException();
    }
}
