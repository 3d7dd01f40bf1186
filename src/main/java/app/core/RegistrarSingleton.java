/*
 * Shared single BiAction instance. Loading the class builds a ProtoConfigs configuration from an
 * ArrayIndexDescriptor at index 1, wrapped in alternating Annotation2 annotations and indices 2, 3
 * and 4.
 */
package app.core;

public final class RegistrarSingleton implements BiAction {
    public static final RegistrarSingleton INSTANCE = new RegistrarSingleton();

    static {
        ProtoConfigs.build(ProtoConfigs.annotate(Annotation2.class, ProtoConfigs.withIndex(ProtoConfigs.annotate(Annotation2.class, ProtoConfigs.withIndex(ProtoConfigs.annotate(Annotation2.class, ProtoConfigs.withIndex(ProtoConfigs.annotate(Annotation2.class, new ArrayIndexDescriptor(1)), 2)), 3)), 4)));
    }

    @Override // app.core.BiAction
    public final void accept(Object obj, Object obj2) {
        if (obj == null) {
            Collector collector = (Collector) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
