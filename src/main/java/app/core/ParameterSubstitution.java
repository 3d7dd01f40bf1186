/*
 * Replaces type parameters by position: parameters[k] stands for arguments[k]. d looks up the
 * declaration behind a key and returns the matching argument. It returns null when that
 * declaration is not a type parameter, its index is out of range, or the parameter at that index
 * belongs to a different type constructor. b reports the flexible flag, and isEmpty looks only at
 * the arguments.
 */
package app.core;

public final class ParameterSubstitution extends TypeSubstitution {
    public final FilterItem[] arguments;
    public final boolean isFlexible;
    public final TypeParameterDescriptor[] parameters;

    public ParameterSubstitution(TypeParameterDescriptor[] parameters, FilterItem[] arguments, boolean isFlexible) {
        Intrinsics.checkNotNullParameter(parameters, "parameters");
        Intrinsics.checkNotNullParameter(arguments, "arguments");
        this.parameters = parameters;
        this.arguments = arguments;
        this.isFlexible = isFlexible;
    }

    @Override
    public final boolean b() {
        return this.isFlexible;
    }

    @Override
    public final FilterItem d(KeyedDescriptor keyedDescriptor) {
        Classifier classifier = keyedDescriptor.getSourceKey().getDeclarationDescriptor();
        if (!(classifier instanceof TypeParameterDescriptor)) {
            classifier = null;
        }
        TypeParameterDescriptor typeParameterDescriptor = (TypeParameterDescriptor) classifier;
        if (typeParameterDescriptor == null) {
            return null;
        }
        int index = typeParameterDescriptor.getIndex();
        TypeParameterDescriptor[] params = this.parameters;
        // The index check stops out-of-range reads. The type-constructor comparison rejects a
        // parameter from another declaration that shares an index. For example, index 1 of an
        // unrelated class fails when params[1] has a different constructor.
        if (index >= params.length || !Intrinsics.areEqual(params[index].getTypeConstructor(), typeParameterDescriptor.getTypeConstructor())) {
            return null;
        }
        // Relies on arguments having an entry at every index that parameters has.
        return this.arguments[index];
    }

    @Override
    public final boolean isEmpty() {
        // Emptiness depends on the arguments alone, whatever the parameters array holds.
        return this.arguments.length == 0;
    }
}
