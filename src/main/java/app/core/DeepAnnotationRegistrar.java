/*
 * Registers, when the class is first loaded, a chain of seven Annotation2 bindings: an array index
 * descriptor with 1 at the center and nest levels 2 through 7 wrapped around it. INSTANCE is set
 * before the registration runs. accept never returns normally: a null holder raises a
 * NullPointerException and any other holder a ClassCastException.
 */
package app.core;

public final class DeepAnnotationRegistrar implements BiAction {
    public static final DeepAnnotationRegistrar INSTANCE;

    static {
        DeepAnnotationRegistrar instance = new DeepAnnotationRegistrar();
        INSTANCE = instance;
        ProtoConfigs.register(ProtoConfigs.bindAnnotated(Annotation2.class,
                ProtoConfigs.nestAnnotated(ProtoConfigs.bindAnnotated(Annotation2.class,
                ProtoConfigs.nestAnnotated(ProtoConfigs.bindAnnotated(Annotation2.class,
                ProtoConfigs.nestAnnotated(ProtoConfigs.bindAnnotated(Annotation2.class,
                ProtoConfigs.nestAnnotated(ProtoConfigs.bindAnnotated(Annotation2.class,
                ProtoConfigs.nestAnnotated(ProtoConfigs.bindAnnotated(Annotation2.class,
                ProtoConfigs.nestAnnotated(ProtoConfigs.bindAnnotated(Annotation2.class, new ArrayIndexDescriptor(1)), 2)), 3)), 4)), 5)), 6)), 7)));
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
