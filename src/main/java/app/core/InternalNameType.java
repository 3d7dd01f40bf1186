/*
 * Type whose only data is an internal name string, rejected when null.
 */
package app.core;

public final class InternalNameType extends TypeBase {
    public final String internalName;

    public InternalNameType(String internalName) {
        super();
        Intrinsics.checkNotNullParameter(internalName, "internalName");
        this.internalName = internalName;
    }
}
