/*
 * Annotation descriptor whose map of all value arguments is built lazily on first request and then
 * served from a storage-managed lazy value. The static block creates a property reference that
 * getAllValueArguments passes along with the lazy value when reading it. The constructor hands the
 * annotation and context to the base class before the null checks run.
 */
package app.core;

import java.util.Map;

public final class AnnotationValues extends AnnotationDescriptorBase {
    public static final KProperty[] DELEGATED_PROPERTIES;
    public final StorageLazyValue allValueArguments;

    static {
        ReflectionFactory factory = Reflection.factory;
        KClass kotlinClass = factory.getOrCreateKotlinClass(AnnotationValues.class);
        // The single entry describes the allValueArguments property and is the key
        // getAllValueArguments passes when reading the lazy value.
        DELEGATED_PROPERTIES = new KProperty[]{factory.property1(new PropertyReference1Impl(kotlinClass, "allValueArguments", "getAllValueArguments()Ljava/util/Map;"))};
    }

    public AnnotationValues(AnnotationElement annotationDescriptor, final ViewModelDelegate c) {
        super(c, annotationDescriptor, SourceElement.NO_SOURCE);
        Intrinsics.checkNotNullParameter(annotationDescriptor, "annotation");
        Intrinsics.checkNotNullParameter(c, "");
        // The context's delegate must be a ResolverComponents, or this cast throws
        // ClassCastException.
        StorageManager storageManager = ((ResolverComponents) c.delegate).storageManager;
        InitializerDelegate initializer = new InitializerDelegate(12, this);
        this.allValueArguments = new StorageLazyValue(storageManager, initializer, 0);
    }

    @Override
    public final Map getAllValueArguments() {
        StorageLazyValue lazyValue = this.allValueArguments;
        KProperty property = DELEGATED_PROPERTIES[0];
        // Computation is deferred to this read, so building the descriptor does no argument work.
        return (Map) CoroutineUtils.invokeBlock(lazyValue, property);
    }
}
