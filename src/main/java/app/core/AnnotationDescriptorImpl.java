/*
 * Annotation descriptor whose allValueArguments map comes from a LazyValue. The LazyValue is built
 * from the resolver components' storage with the ARGUMENTS task. PROPERTIES holds the reflective
 * handle for that property and is passed along whenever the map is read.
 */
package app.core;

import java.util.Map;

public final class AnnotationDescriptorImpl extends AnnotationDescriptorBase {
    public static final PropertyHandle[] PROPERTIES;
    public final LazyValue lazyValue;

    static {
        ReflectionSupport reflection = ImplLoader.instance;
        PROPERTIES = new PropertyHandle[]{reflection.property(new NamedPropertyRef(reflection.classOf(AnnotationDescriptorImpl.class), "allValueArguments", "getAllValueArguments()Ljava/util/Map;"))};
    }

    public AnnotationDescriptorImpl(AnnotationSource c_annotations, ViewModelDelegate c) {
        super(c, c_annotations, SourceElementKind.DEFAULT);
        NullChecks.checkParameterNotNull(c, "c");
        // c.delegate must be a ResolverComponents or the cast throws; the getClass call then
        // rejects a null storage.
        StorageProvider storageManager = ((ResolverComponents) c.delegate).storage;
        ResolverTask lockBasedLazyResolver = ResolverTask.ARGUMENTS;
        storageManager.getClass();
        this.lazyValue = new LazyValue(storageManager, lockBasedLazyResolver, 0);
    }

    @Override
    public final Map getAllValueArguments() {
        // Reads through lazyValue with the single property handle and casts the result to Map.
        return (Map) CoroutineUtils.invokeBlock(this.lazyValue, PROPERTIES[0]);
    }
}
