/*
 * Singleton BiAction whose static initializer registers a chain built with the alternate bind and
 * wrap calls, once at class initialization.
 */
package app.core;

public final class TypeRuleFactoryS implements BiAction {
    public static final TypeRuleFactoryS INSTANCE = new TypeRuleFactoryS();

    static {
        Class<Annotation3> annotation = Annotation3.class;
        Class<Annotation3> annotation1 = Annotation3.class;
        Class<Annotation3> annotation2 = Annotation3.class;
        // ArrayIndexDescriptor2(1) is bound to Annotation3 through bindAlt, then wrapAlt applies
        // 2, 3 and 4, and each wrap is bound to Annotation3 again before register.
        ProtoConfigs.register(ProtoConfigs.bindAlt(Annotation3.class, ProtoConfigs.wrapAlt(ProtoConfigs.bindAlt(annotation2, ProtoConfigs.wrapAlt(ProtoConfigs.bindAlt(annotation1, ProtoConfigs.wrapAlt(ProtoConfigs.bindAlt(annotation, new ArrayIndexDescriptor2(1)), 2)), 3)), 4)));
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
