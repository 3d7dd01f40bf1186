/*
 * Resolves a module reference to a KeyedDescriptor by calling the provider function supplied at
 * construction. The resolver list goes on to ModuleTransformerBase. The descriptor is returned
 * exactly as the provider produced it.
 */
package app.core;

import java.util.List;

public class ModuleTransformer extends ModuleTransformerBase {
    public final FunctionBase provider;

    public ModuleTransformer(List resolvers, Function1 provider) {
        super(resolvers);
        // The provider must also be a FunctionBase, otherwise this cast throws ClassCastException.
        this.provider = (FunctionBase) provider;
    }

    @Override
    public final KeyedDescriptor transformModule(ModuleReference module) {
        // A null module is rejected before the provider runs.
        Intrinsics.checkNotNullParameter(module, "module");
        KeyedDescriptor moduleType = (KeyedDescriptor) ((Function1) provider).invoke(module);
        if (!ModuleDescriptor.isError(moduleType)) {
            Classifier classifier = moduleType.getSourceKey().getClassifier();
            if ((classifier == null || ModuleDescriptor.getContainingPackage(classifier) == null) &&
                    !ModuleDescriptor.hasAnnotation(moduleType, AnnotationNames.NULLABLE_ANNOTATION.getFqName()) &&
                    !ModuleDescriptor.hasAnnotation(moduleType, AnnotationNames.NOT_NULL_ANNOTATION.getFqName()) &&
                    !ModuleDescriptor.hasAnnotation(moduleType, AnnotationNames.ENHANCED_NULLABILITY.getFqName())) {
                ModuleDescriptor.hasAnnotation(moduleType, AnnotationNames.ENHANCED_NOT_NULL.getFqName());
            }
        }
        return moduleType;
    }
}
