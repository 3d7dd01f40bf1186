/*
 * Holds a singleton TypeChecker whose static initializer registers a nested ProtobufField
 * configuration with ProtoConfigs when the class is loaded.
 */
package app.core;

public final class TypeCheckedAccepter implements TypeChecker {
    public static final TypeCheckedAccepter INSTANCE;

    @Override
    public final void check(final Object value, final Object target) {
        if (value == null) {
            final PairHolder holder = (PairHolder) target;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        INSTANCE = new TypeCheckedAccepter();
        // Built from the inside out: a ProtobufFieldConfig(1) is wrapped by atIndex 2, then by
        // atIndex 3, with each level inside ofField(ProtobufField.class, ...).
        ProtoConfigs.register(ProtoConfigs.ofField(ProtobufField.class, ProtoConfigs.atIndex(ProtoConfigs.ofField(ProtobufField.class, ProtoConfigs.atIndex(ProtoConfigs.ofField(ProtobufField.class, new ProtobufFieldConfig(1)), 2)), 3)));
    }
}
