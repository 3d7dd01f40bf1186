/*
 * Registers, when the class is first loaded, a PayloadType binding nested two deep, with config 1
 * inside level 2. accept never returns normally: a null holder raises a NullPointerException and
 * any other holder a ClassCastException.
 */
package app.core;

public final class ReflectionRegistrar implements BiAction {
    public static final ReflectionRegistrar INSTANCE;

    static {
        ReflectionRegistrar instance = new ReflectionRegistrar();
        INSTANCE = instance;
        ProtoConfigs.register(ProtoConfigs.bind(PayloadType.class,
                ProtoConfigs.nest(ProtoConfigs.bind(PayloadType.class, new PayloadConfig(1)), 2)));
    }

    @Override
    public final void accept(Object holder, Object registry) {
        if (holder == null) {
            PairHolder pairs = (PairHolder) registry;
            throw null;
        }
        throw new ClassCastException();
    }
}
