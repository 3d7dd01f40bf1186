package app.core;

public final class ClassCastRegistrar implements BiAction {
    public static final ClassCastRegistrar INSTANCE = new ClassCastRegistrar();

    static {
        TypeChains.register(TypeChains.ofType(PayloadType.class, TypeChains.atDepth(TypeChains.ofType(PayloadType.class, TypeChains.atDepth(TypeChains.ofType(PayloadType.class, TypeChains.atDepth(TypeChains.ofType(PayloadType.class, new PayloadConfig(1)), 2)), 3)), 4)));
    }

    @Override
    public final void apply(Object obj, Object target) {
        if (obj == null) {
            ActionArgument argument = (ActionArgument) target;
            throw null;
        }
        throw new ClassCastException();
    }
}
