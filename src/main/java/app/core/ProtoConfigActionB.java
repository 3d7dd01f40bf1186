/*
 * On class initialization, registers an Annotation2 descriptor: ArrayIndexDescriptor(1), described
 * and wrapped at depth 2. accept always throws, with NullPointerException after casting holder
 * when obj is null and ClassCastException otherwise.
 */
package app.core;

public final class ProtoConfigActionB implements BiAction {
    public static final ProtoConfigActionB INSTANCE = new ProtoConfigActionB();

    static {
        ProtoConfigs.register(ProtoConfigs.describe(Annotation2.class, ProtoConfigs.withDepth(ProtoConfigs.describe(Annotation2.class, new ArrayIndexDescriptor(1)), 2)));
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
