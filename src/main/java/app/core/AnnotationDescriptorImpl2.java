/*
 * Holds an annotation's fully qualified name, argument map and module. Its type comes from a lazy
 * holder created in the constructor, and its source is the shared SourceHolder default.
 */
package app.core;

import java.util.Map;

public final class AnnotationDescriptorImpl2 implements AnnotationDescriptor {
    public final ModuleDescriptor module;
    public final FqName fqName;
    public final Map valueArguments;
    public final Object lazyType;

    public AnnotationDescriptorImpl2(ModuleDescriptor moduleDescriptor, FqName fqName, Map map) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        this.module = moduleDescriptor;
        this.fqName = fqName;
        this.valueArguments = map;
        // Only fqName is null-checked; module and the argument map are stored as given.
        this.lazyType = LazyFactory.lazy(LazyMode.PUBLICATION, new LazyInitializer(2, this));
    }

    @Override
    public final SourceHolder getSource() {
        return SourceHolder.DEFAULT_FACTORY;
    }

    @Override
    public final FqName getFqName() {
        return this.fqName;
    }

    @Override
    public final KeyedDescriptor getType() {
        // Unwraps the lazy holder and rejects a null type before casting.
        Object value = ((LazyValue) this.lazyType).getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-type>(...)");
        return (KeyedDescriptor) value;
    }

    @Override
    public final Map getValueArguments() {
        return this.valueArguments;
    }
}
