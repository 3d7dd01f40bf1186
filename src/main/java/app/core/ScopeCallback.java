/*
 * Function object that takes a name, looks up contributed members in the owner's member scope with
 * non-tracked lookup, and wraps the result through the owner. Kind 0 looks up functions; any other
 * kind looks up variables.
 */
package app.core;

public final class ScopeCallback implements UnaryFunction {
    public final int kind;
    public final ScopeOwner owner;

    public ScopeCallback(ScopeOwner owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (kind) {
            case 0: {
                ScopeName name = (ScopeName) p0;
                ScopeOwner owner = this.owner;
                if (name == null) {
                    owner.getClass();
                    ScopeOwner.reportNull(8);
                    // A null name is reported with index 8, or 4 in the variable branch, and then
                    // throw null raises a NullPointerException.
                    throw null;
                }
                return owner.wrap(name, owner.memberScope().contributedFunctions(name, LookupKind.FOR_NON_TRACKED_SCOPE));
            }

            default: {
                ScopeName name = (ScopeName) p0;
                ScopeOwner owner = this.owner;
                if (name == null) {
                    owner.getClass();
                    ScopeOwner.reportNull(4);
                    throw null;
                }
                return owner.wrap(name, owner.memberScope().contributedVariables(name, LookupKind.FOR_NON_TRACKED_SCOPE));
            }
        }
    }
}
