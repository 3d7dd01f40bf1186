/*
 * Singleton BiAction whose static initializer registers the deepest binding chain shown with
 * ProtoConfigs, once at class initialization.
 */
package app.core;

public final class TypeRuleFactoryP implements BiAction {

    public static final TypeRuleFactoryP INSTANCE = new TypeRuleFactoryP();

    static {
        Class<Annotation2> annotation = Annotation2.class;
        Class<Annotation2> annotation1 = Annotation2.class;
        Class<Annotation2> annotation2 = Annotation2.class;
        Class<Annotation2> annotation3 = Annotation2.class;
        // The chain is built from the inside out: ArrayIndexDescriptor(1) is bound to Annotation2,
        // then wrapped with 2, 3, 4 and 5 in turn, and each wrap is bound to Annotation2 again,
        // giving five binds in all.
        ProtoConfigs.register(ProtoConfigs.bind(Annotation2.class, ProtoConfigs.wrap(ProtoConfigs.bind(annotation3, ProtoConfigs.wrap(ProtoConfigs.bind(annotation2, ProtoConfigs.wrap(ProtoConfigs.bind(annotation1, ProtoConfigs.wrap(ProtoConfigs.bind(annotation, new ArrayIndexDescriptor(1)), 2)), 3)), 4)), 5)));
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
