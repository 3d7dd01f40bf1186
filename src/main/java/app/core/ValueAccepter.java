/*
 * Singleton BiAction whose static initializer freezes a two-level ProtobufField config:
 * ProtobufFieldConfig(1) on the inside, index 2 applied by withIndex, and an outer configFor
 * around both.
 */
package app.core;

public final class ValueAccepter implements BiAction {
    public static final ValueAccepter INSTANCE = new ValueAccepter();

    static {
        Class<ProtobufField> fieldClass = ProtobufField.class;
        ProtoConfigs.freeze(ProtoConfigs.configFor(ProtobufField.class, ProtoConfigs.withIndex(ProtoConfigs.configFor(fieldClass, new ProtobufFieldConfig(1)), 2)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        if (obj == null) {
            PairHolder pairHolder = (PairHolder) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
