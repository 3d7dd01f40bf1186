/*
 * Holds a singleton TypeChecker whose static initializer registers a four-level Annotation2
 * element configuration with ProtoConfigs.
 */
package app.core;

public final class ProxyRegistrarB implements TypeChecker {
    public static final ProxyRegistrarB INSTANCE;

    @Override
    public final void check(final Object value, final Object target) {
        if (value == null) {
            final PairHolder holder = (PairHolder) target;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        INSTANCE = new ProxyRegistrarB();
        // Built from the inside out: ArrayIndexDescriptor(1) is wrapped by atPosition 2, 3 and 4
        // in turn, with each level inside ofElement(Annotation2.class, ...).
        ProtoConfigs.register(ProtoConfigs.ofElement(Annotation2.class, ProtoConfigs.atPosition(ProtoConfigs.ofElement(Annotation2.class, ProtoConfigs.atPosition(ProtoConfigs.ofElement(Annotation2.class, ProtoConfigs.atPosition(ProtoConfigs.ofElement(Annotation2.class, new ArrayIndexDescriptor(1)), 2)), 3)), 4)));
    }
}
