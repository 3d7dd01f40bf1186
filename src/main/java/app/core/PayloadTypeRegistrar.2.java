package app.core;

public final class PayloadTypeRegistrar implements BiAction {
    
    public static final PayloadTypeRegistrar INSTANCE;
    static {
        PayloadTypeRegistrar registrar = new PayloadTypeRegistrar();
        INSTANCE = registrar;
        ProtoConfigs.register(
        ProtoConfigs.map(PayloadType.class, ProtoConfigs.mapField(ProtoConfigs.map(PayloadType.class, ProtoConfigs.mapField(ProtoConfigs.map(PayloadType.class, new PayloadConfig(1)), 2)), 3))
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
