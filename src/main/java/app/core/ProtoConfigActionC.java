/*
 * On class initialization, registers an Annotation2 descriptor nested five levels deep, with
 * ArrayIndexDescriptor(1) wrapped at depths 2, 3, 4 and 5 in turn. accept always throws. For a
 * null obj it casts holder to ActionTarget and throws NullPointerException, and for any other obj
 * it throws ClassCastException.
 */
package app.core;

public final class ProtoConfigActionC implements BiAction {
    public static final ProtoConfigActionC INSTANCE = new ProtoConfigActionC();

    static {
        ProtoConfigs.register(ProtoConfigs.describe(Annotation2.class, ProtoConfigs.withDepth(ProtoConfigs.describe(Annotation2.class, ProtoConfigs.withDepth(ProtoConfigs.describe(Annotation2.class, ProtoConfigs.withDepth(ProtoConfigs.describe(Annotation2.class, ProtoConfigs.withDepth(ProtoConfigs.describe(Annotation2.class, new ArrayIndexDescriptor(1)), 2)), 3)), 4)), 5)));
    }

    @Override // app.core.BiAction
    public final void accept(Object obj, Object holder) {
        if (obj == null) {
            ActionTarget target = (ActionTarget) holder;
            throw null;
        }
        throw new ClassCastException();
    }
}
