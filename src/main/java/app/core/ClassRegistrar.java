/*
 * Holds a singleton two-argument action whose every call throws, and on class load registers a
 * configuration for ProtobufField built from four nested attach and indexed steps.
 */
package app.core;

public final class ClassRegistrar implements BiAction {
    public static final ClassRegistrar INSTANCE = new ClassRegistrar();

    @Override
    public final void accept(Object obj, Object obj2) {
        if (obj == null) {
            PairHolder holder = (PairHolder) obj2;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        Class cls = ProtobufField.class;
        Class klass = ProtobufField.class;
        Class structClass = ProtobufField.class;
        Class clazz = ProtobufField.class;
        // The nesting runs inside out: the config made with 1 is attached first, then wrapped by
        // indexed with 2, 3 and 4 in turn, and the result is registered.
        ProtoConfigs.register(ProtoConfigs.attach(cls, ProtoConfigs.indexed(ProtoConfigs.attach(structClass, ProtoConfigs.indexed(ProtoConfigs.attach(klass, ProtoConfigs.indexed(ProtoConfigs.attach(clazz, new ProtobufFieldConfig(1)), 2)), 3)), 4)));
    }
}
