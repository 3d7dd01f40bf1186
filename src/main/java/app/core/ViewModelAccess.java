/*
 * Returns the operand cached for a store owner in a shared map, or creates one when none is
 * stored.
 */
package app.core;

public abstract class ViewModelAccess {
    public static final IntegerOperand getViewModel(StoreOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "<this>");

        IntegerOperand existingVm = (IntegerOperand) ViewModelMap.store.get(owner);
        if (existingVm != null) {
            return existingVm;
        }

        return IntegerOps.createFor(owner);
    }
}
