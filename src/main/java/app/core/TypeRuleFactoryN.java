/*
 * Singleton BiAction whose static initializer registers a binding chain with ProtoConfigs once, at
 * class initialization.
 */
package app.core;

public final class TypeRuleFactoryN implements BiAction {

    public static final TypeRuleFactoryN INSTANCE = new TypeRuleFactoryN();

    static {
        Class<Annotation2> annotation = Annotation2.class;
        Class<Annotation2> annotation1 = Annotation2.class;
        // The chain is built from the inside out: descriptor 1 is bound to Annotation2, and wraps
        // 2 and 3 are each bound to Annotation2 again.
        ProtoConfigs.register(ProtoConfigs.bind(Annotation2.class, ProtoConfigs.wrap(ProtoConfigs.bind(annotation1, ProtoConfigs.wrap(ProtoConfigs.bind(annotation, new ArrayIndexDescriptor(1)), 2)), 3)));
    }

    @Override
    public final void accept(Object target, Object listener) {
        if (target == null) {
            PairHolder pairHolder = (PairHolder) listener;
            throw null;
        }
        throw new ClassCastException();
    }
}
