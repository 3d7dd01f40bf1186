/*
 * Registers a single ProtobufFieldConfig(1) for ProtobufField once at class load. accept always
 * throws: NullPointerException after a PairHolder cast for a null target, ClassCastException
 * otherwise.
 */
package app.core;

public final class ClassRegistryB implements BiAction {
    public static final ClassRegistryB INSTANCE = new ClassRegistryB();

    static {
        Class<ProtobufField> fieldClass = ProtobufField.class;
        ProtoConfigs.register(ProtoConfigs.single(fieldClass, new ProtobufFieldConfig(1)));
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
