/*
 * Holds a singleton TypeChecker whose static initializer registers a three-level Annotation2
 * element configuration with ProtoConfigs.
 */
package app.core;

public final class ProxyRegistrarC implements TypeChecker {
    public static final ProxyRegistrarC INSTANCE;

    @Override
    public final void check(final Object value, final Object target) {
        if (value == null) {
            final PairHolder holder = (PairHolder) target;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        INSTANCE = new ProxyRegistrarC();
        // Built from the inside out: ArrayIndexDescriptor(1) is wrapped by atPosition 2, then 3,
        // with each level inside ofElement(Annotation2.class, ...).
        ProtoConfigs.register(ProtoConfigs.ofElement(Annotation2.class, ProtoConfigs.atPosition(ProtoConfigs.ofElement(Annotation2.class, ProtoConfigs.atPosition(ProtoConfigs.ofElement(Annotation2.class, new ArrayIndexDescriptor(1)), 2)), 3)));
    }
}
