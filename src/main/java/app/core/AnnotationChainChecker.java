/*
 * Holds a single shared instance. Initializing the class registers a nested repeated-field
 * configuration for Annotation2 with ProtoConfigs.
 */
package app.core;

public final class AnnotationChainChecker implements BiAction {

    public static final AnnotationChainChecker INSTANCE = new AnnotationChainChecker();

    public AnnotationChainChecker() {
    }

    static {
        // Six repeatedField layers nest here: the innermost wraps ArrayIndexDescriptor(1), and
        // repeatedOrdinal 2 up to 6 each wrap the layer inside. Static initializers run in textual
        // order, so INSTANCE is built before this registration runs.
        ProtoConfigs.register(ProtoConfigs.repeatedField(Annotation2.class, ProtoConfigs.repeatedOrdinal(ProtoConfigs.repeatedField(Annotation2.class, ProtoConfigs.repeatedOrdinal(ProtoConfigs.repeatedField(Annotation2.class, ProtoConfigs.repeatedOrdinal(ProtoConfigs.repeatedField(Annotation2.class, ProtoConfigs.repeatedOrdinal(ProtoConfigs.repeatedField(Annotation2.class, ProtoConfigs.repeatedOrdinal(ProtoConfigs.repeatedField(Annotation2.class, new ArrayIndexDescriptor(1)), 2)), 3)), 4)), 5)), 6)));
    }

    @Override
    public final void verify(Object isValid, Object error) {
        if (isValid == null) {
            PairHolder holder = (PairHolder) error;
            throw null;
        }
        throw new ClassCastException();
    }
}
