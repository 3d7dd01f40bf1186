package app.core;

public final class InternalNameType extends TypeBase {
    public final String internalName;

    public InternalNameType(String internalName) {
        Intrinsics.checkNotNullParameter(internalName, "internalName");
        super();
        this.internalName = internalName;
    }
}
