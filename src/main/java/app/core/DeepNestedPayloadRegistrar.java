/*
 * Registers, when the class is first loaded, a PayloadType binding nested five deep, with config 1
 * innermost and nest levels 2 through 5 wrapped around it. accept never returns normally: a null
 * holder ends in a NullPointerException and any other holder in a ClassCastException.
 */
package app.core;

public final class DeepNestedPayloadRegistrar implements BiAction {
    public static final DeepNestedPayloadRegistrar INSTANCE;

    static {
        DeepNestedPayloadRegistrar instance = new DeepNestedPayloadRegistrar();
        INSTANCE = instance;
        ProtoConfigs.register(ProtoConfigs.bind(PayloadType.class,
                ProtoConfigs.nest(ProtoConfigs.bind(PayloadType.class,
                ProtoConfigs.nest(ProtoConfigs.bind(PayloadType.class,
                ProtoConfigs.nest(ProtoConfigs.bind(PayloadType.class,
                ProtoConfigs.nest(ProtoConfigs.bind(PayloadType.class, new PayloadConfig(1)), 2)), 3)), 4)), 5)));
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
