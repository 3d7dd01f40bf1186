/*
 * Registers one nested Annotation2 collection config at class load, built inside out from
 * ArrayIndexDescriptor(1) wrapped by fieldAt 2 and then 3. accept always throws:
 * NullPointerException after a PairHolder cast for a null target, ClassCastException otherwise.
 */
package app.core;

public final class ClassRegistryC implements BiAction {
    public static final ClassRegistryC INSTANCE = new ClassRegistryC();

    static {
        Class<Annotation2> annotationClass = Annotation2.class;
        ProtoConfigs.register(ProtoConfigs.collection(annotationClass, ProtoConfigs.fieldAt(ProtoConfigs.collection(annotationClass, ProtoConfigs.fieldAt(ProtoConfigs.collection(annotationClass, new ArrayIndexDescriptor(1)), 2)), 3)));
    }

    @Override
    public final void accept(Object target, Object value) {
        if (target == null) {
            PairHolder pairHolder = (PairHolder) value;
            throw null;
        }
        throw new ClassCastException();
    }
}
