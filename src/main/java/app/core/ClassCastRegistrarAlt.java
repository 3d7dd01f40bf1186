package app.core;

public final class ClassCastRegistrarAlt implements BiAction {
    public static final ClassCastRegistrarAlt INSTANCE = new ClassCastRegistrarAlt();

    static {
        TypeChains.register(TypeChains.ofType(PayloadType.class, TypeChains.atDepth(TypeChains.ofType(PayloadType.class, TypeChains.atDepth(TypeChains.ofType(PayloadType.class, new PayloadConfig(1)), 2)), 3)));
    }

    @Override
    public final void apply(Object first, Object second) {
        if (first == null) {
            ActionArgument argument = (ActionArgument) second;
            throw null;
        }
        throw new ClassCastException();
    }
}
