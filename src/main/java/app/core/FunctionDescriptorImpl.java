/*
 * Models a simple function declaration on top of FunctionModelBase, checking every required
 * argument before construction, copying and initialisation. Missing values are reported through
 * reportNull, which builds a message from a numeric code and always throws. Instances come from
 * create or createSubstitutedCopy and are then set up through initialize. That call runs
 * initializeSafe and initializeWithAnnotations in turn before the base class initialize.
 * getOriginal and its aliases return the base class's original, cast to this type.
 */
package app.core;

import java.util.List;

public class FunctionDescriptorImpl extends FunctionModelBase {
    public FunctionDescriptorImpl(BooleanOperand containingDeclaration, FunctionDescriptorImpl original, TagCollection annotations, DeclarationName name, int kind, SourceHolder source) {
        // Each null check passes its own code so the message names the parameter and method.
        // reportNull never returns, so the throw null after it is never reached and only ends the
        // branch for the compiler.
        if (containingDeclaration == null) {
            reportNull(0);
            throw null;
        }
        if (annotations == null) {
            reportNull(1);
            throw null;
        }
        if (name == null) {
            reportNull(2);
            throw null;
        }
        // A kind of zero is rejected in the same way as a missing argument and is reported as the
        // kind parameter.
        if (kind == 0) {
            reportNull(3);
            throw null;
        }
        if (source == null) {
            reportNull(4);
            throw null;
        }
        super(kind, annotations, containingDeclaration, original, name, source);
    }

    public static void reportNull(int i) {
        // Codes 13, 18, 23, 24, 29 and 30 mean a method returned null: they use the two-slot
        // return message and end in IllegalStateException. Every other code uses the three-slot
        // parameter message and ends in IllegalArgumentException.
        String str = (i == 13 || i == 18 || i == 23 || i == 24 || i == 29 || i == 30) ? "@NotNull method %s.%s must not return null" : "Argument for @NotNull parameter '%s' of %s.%s must not be null";
        int i2 = (i == 13 || i == 18 || i == 23 || i == 24 || i == 29 || i == 30) ? 2 : 3;
        Object[] objArr = new Object[i2];
        // Slot 0 holds the parameter name, or the class name for the return-value codes. Unlisted
        // codes such as 0 and 5 fall to containingDeclaration.
        switch (i) {
            case 1:
            case 6:
            case 27:
                objArr[0] = "annotations";
                break;
            case 2:
            case 7:
                objArr[0] = "name";
                break;
            case 3:
            case 8:
            case 26:
                objArr[0] = "kind";
                break;
            case 4:
            case 9:
            case 28:
                objArr[0] = "source";
                break;
            case 10:
            case 15:
            case 20:
                objArr[0] = "typeParameters";
                break;
            case 11:
            case 16:
            case 21:
                objArr[0] = "unsubstitutedValueParameters";
                break;
            case 12:
            case 17:
            case 22:
                objArr[0] = "visibility";
                break;
            case 13:
            case 18:
            case 23:
            case 24:
            case 29:
            case 30:
                objArr[0] = "kotlin/reflect/jvm/internal/impl/descriptors/impl/SimpleFunctionDescriptorImpl";
                break;
            case 14:
            case 19:
                objArr[0] = "contextReceiverParameters";
                break;
            case 25:
                objArr[0] = "newOwner";
                break;
            default:
                objArr[0] = "containingDeclaration";
                break;
        }
        // Slot 1 holds the method name for return-value codes and the class name otherwise.
        if (i == 13 || i == 18 || i == 23) {
            objArr[1] = "initialize";
        } else if (i != 24) {
            if (i == 29) {
                objArr[1] = "copy";
            } else if (i != 30) {
                objArr[1] = "kotlin/reflect/jvm/internal/impl/descriptors/impl/SimpleFunctionDescriptorImpl";
            } else {
                objArr[1] = "newCopyBuilder";
            }
        } else {
            objArr[1] = "getOriginal";
        }
        // Slot 2 holds the method for parameter codes, and codes 0 to 4 fall to <init>, the
        // constructor. Example: code 7 gives 'Argument for @NotNull parameter 'name' of
        // .../SimpleFunctionDescriptorImpl.create must not be null'.
        switch (i) {
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                objArr[2] = "create";
                break;
            case 10:
            case 11:
            case 12:
            case 14:
            case 15:
            case 16:
            case 17:
            case 19:
            case 20:
            case 21:
            case 22:
                objArr[2] = "initialize";
                break;
            case 13:
            case 18:
            case 23:
            case 24:
            case 29:
            case 30:
                break;
            case 25:
            case 26:
            case 27:
            case 28:
                objArr[2] = "createSubstitutedCopy";
                break;
            default:
                objArr[2] = "<init>";
                break;
        }
        String format = String.format(str, objArr);
        // Example: code 24 becomes '@NotNull method .../SimpleFunctionDescriptorImpl.getOriginal
        // must not return null', thrown as an IllegalStateException.
        if (i == 13 || i == 18 || i == 23 || i == 24 || i == 29 || i == 30) {
            throw new IllegalStateException(format);
        }
        throw new IllegalArgumentException(format);
    }

    public static FunctionDescriptorImpl create(ClassDescriptor containingDeclaration, DeclarationName name, int kind, SourceHolder source) {
        // Factory-made functions start with empty annotations and no original, which is why code 6
        // for annotations is never checked here.
        EmptyTagCollection annotations = TagCollections.EMPTY;
        if (containingDeclaration == null) {
            reportNull(5);
            throw null;
        }
        if (name == null) {
            reportNull(7);
            throw null;
        }
        if (kind == 0) {
            reportNull(8);
            throw null;
        }
        if (source == null) {
            reportNull(9);
            throw null;
        }
        return new FunctionDescriptorImpl(containingDeclaration, null, annotations, name, kind, source);
    }

    @Override
    public FunctionModel copyWithEmptySubstitutor() {
        return substitute(Substitutor.EMPTY);
    }

    @Override
    public FunctionModelBase createSubstitutedCopy(int kind, TagCollection annotations, BooleanOperand newOwner, CallableModel original, DeclarationName name, SourceHolder source) {
        // Only owner, kind and annotations are checked here; name and source pass through.
        // Original is cast to this class, so any other CallableModel type throws
        // ClassCastException.
        if (newOwner == null) {
            reportNull(25);
            throw null;
        }
        if (kind == 0) {
            reportNull(26);
            throw null;
        }
        if (annotations == null) {
            reportNull(27);
            throw null;
        }
        // A null name keeps the current function's name on the copy.
        FunctionDescriptorImpl copy = new FunctionDescriptorImpl(newOwner, (FunctionDescriptorImpl) original, annotations, name == null ? getName() : name, kind, source);
        return copy;
    }

    @Override
    public final void initialize(ReceiverParameterModel extensionReceiverParameter, ReceiverParameterModel dispatchReceiverParameter, List contextReceiverParameters, List typeParameters, List unsubstitutedValueParameters, TypeModel unsubstitutedReturnType, int modality, VisibilityModel visibility) {
        // The return value of initializeSafe is discarded; callers needing this instance back can
        // call initializeSafe directly.
        initializeSafe(extensionReceiverParameter, dispatchReceiverParameter, contextReceiverParameters, typeParameters, unsubstitutedValueParameters, unsubstitutedReturnType, modality, visibility);
    }

    @Override
    public final FunctionDescriptorImpl getOriginal() {
        // Calls the base version explicitly because this class overrides getOriginalSafe to call
        // getOriginal, so an unqualified call would recurse without end. A null from the base
        // throws through code 24.
        FunctionDescriptorImpl descriptor = (FunctionDescriptorImpl) super.getOriginalSafe();
        if (descriptor == null) {
            reportNull(24);
            throw null;
        }
        return descriptor;
    }

    public final FunctionDescriptorImpl initializeSafe(ReceiverParameterModel extensionReceiverParameter, ReceiverParameterModel dispatchReceiverParameter, List contextReceiverParameters, List typeParameters, List unsubstitutedValueParameters, TypeModel unsubstitutedReturnType, int modality, VisibilityModel visibility) {
        if (contextReceiverParameters == null) {
            reportNull(14);
            throw null;
        }
        if (typeParameters == null) {
            reportNull(15);
            throw null;
        }
        if (unsubstitutedValueParameters == null) {
            reportNull(16);
            throw null;
        }
        if (visibility == null) {
            reportNull(17);
            throw null;
        }
        // Passes null extra annotations. initializeWithAnnotations repeats the same checks under
        // codes 19 to 22, so a direct call to it is guarded too.
        return initializeWithAnnotations(extensionReceiverParameter, dispatchReceiverParameter, contextReceiverParameters, typeParameters, unsubstitutedValueParameters, unsubstitutedReturnType, modality, visibility, null);
    }

    public FunctionDescriptorImpl initializeWithAnnotations(ReceiverParameterModel extensionReceiverParameter, ReceiverParameterModel dispatchReceiverParameter, List contextReceiverParameters, List typeParameters, List unsubstitutedValueParameters, TypeModel unsubstitutedReturnType, int modality, VisibilityModel visibility, ExtraAnnotations annotations) {
        if (contextReceiverParameters == null) {
            reportNull(19);
            throw null;
        }
        if (typeParameters == null) {
            reportNull(20);
            throw null;
        }
        if (unsubstitutedValueParameters == null) {
            reportNull(21);
            throw null;
        }
        if (visibility == null) {
            reportNull(22);
            throw null;
        }
        // The base initialize runs only after all checks pass, and this instance is returned for
        // chaining.
        super.initialize(extensionReceiverParameter, dispatchReceiverParameter, contextReceiverParameters, typeParameters, unsubstitutedValueParameters, unsubstitutedReturnType, modality, visibility);
        return this;
    }

    @Override
    public final DeclarationModel getOriginalMember() {
        return getOriginal();
    }

    @Override
    public final CallableModel getOriginalSafe() {
        return getOriginal();
    }
}
