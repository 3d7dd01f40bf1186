/*
 * Loading this class builds its singleton and registers with ProtoConfigs one configuration of
 * message and field wrappers nested four levels deep.
 */
package app.core;

public final class LazyTypeRegistrar implements BiAction {
    
    public static final LazyTypeRegistrar INSTANCE;
    static {
        LazyTypeRegistrar registrar = new LazyTypeRegistrar();
        INSTANCE = registrar;
        // Field wrappers numbered 2, 3 and 4 each wrap a message of ProtobufField, down to an
        // innermost ProtobufFieldConfig built with 1.
        ProtoConfigs.register(
                ProtoConfigs.message(ProtobufField.class, ProtoConfigs.field(ProtoConfigs.message(ProtobufField.class, ProtoConfigs.field(ProtoConfigs.message(ProtobufField.class, ProtoConfigs.field(ProtoConfigs.message(ProtobufField.class, new ProtobufFieldConfig(1)), 2)), 3)), 4))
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
