/*
 * Holds a singleton TypeChecker whose static initializer registers a single Annotation2 element
 * configuration with index descriptor 1 with ProtoConfigs.
 */
package app.core;

public final class ProxyRegistrarA implements TypeChecker {
    public static final ProxyRegistrarA INSTANCE;

    @Override
    public final void check(final Object value, final Object target) {
        if (value == null) {
            final PairHolder holder = (PairHolder) target;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        INSTANCE = new ProxyRegistrarA();
        ProtoConfigs.register(ProtoConfigs.ofElement(Annotation2.class, new ArrayIndexDescriptor(1)));
    }
}
