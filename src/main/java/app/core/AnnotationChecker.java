/*
 * Holds a single shared instance. Initializing the class registers a nested repeated-field
 * configuration for Annotation2 with ProtoConfigs.
 */
package app.core;

public final class AnnotationChecker implements BiAction {

    public static final AnnotationChecker INSTANCE = new AnnotationChecker();

    public AnnotationChecker() {
    }

    static {
        // Four repeatedField layers nest here: the innermost wraps ArrayIndexDescriptor(1), and
        // repeatedOrdinal 2, 3 and 4 each wrap the layer inside.
        ProtoConfigs.register(ProtoConfigs.repeatedField(Annotation2.class, ProtoConfigs.repeatedOrdinal(ProtoConfigs.repeatedField(Annotation2.class, ProtoConfigs.repeatedOrdinal(ProtoConfigs.repeatedField(Annotation2.class, ProtoConfigs.repeatedOrdinal(ProtoConfigs.repeatedField(Annotation2.class, new ArrayIndexDescriptor(1)), 2)), 3)), 4)));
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
