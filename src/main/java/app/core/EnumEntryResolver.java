/*
 * Resolves an enum entry reference, given as a class id and an entry name, to a type. It looks the
 * class up in the module and keeps it only if it passes kind check 3. Failing that, it returns an
 * error type naming the class and the entry. Both values also go to the base class as a ValuePair.
 */
package app.core;

public final class EnumEntryResolver extends ResolverBase {

    public final ClassIdentifier enumClassId;

    public final NameValue enumEntryName;

    public EnumEntryResolver(ClassIdentifier classIdentifier, NameValue nameValue) {
        super(new ValuePair(classIdentifier, nameValue));
        this.enumClassId = classIdentifier;
        this.enumEntryName = nameValue;
    }

    @Override // app.core.ResolverBase
    public TypeRef resolve(ModuleInfo module) {
        ClassIdentifier classIdentifier = this.enumClassId;
        ClassInfo classInfo = ModuleResolver.findClass(module, classIdentifier);
        SimpleTypeRef simpleType = null;
        if (classInfo != null) {
            // A class that fails the kind check counts as not found, so it falls through to the
            // error type below.
            if (!KindChecks.hasKind(classInfo, 3)) {
                classInfo = null;
            }
            if (classInfo != null) {
                simpleType = classInfo.getDefaultType();
            }
        }
        if (simpleType == null) {
            ErrorKind errorKind = ErrorKind.ERROR_ENUM_TYPE;
            // The error type gets two arguments: the class id string and the raw entry name.
            simpleType = ErrorTypes.create(errorKind, new String[]{classIdentifier.toString(), this.enumEntryName.value});
        }
        return simpleType;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Renders as the class id string, a dot, then the entry name.
        sb.append(this.enumClassId.asString());
        sb.append('.');
        sb.append(this.enumEntryName);
        return sb.toString();
    }
}
