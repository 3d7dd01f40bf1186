/*
 * Builds a member key for a class descriptor: the class's internal name, then a dot, then the
 * member name.
 */
package app.core;

public abstract class MemberKeys {

    /**
     * 获取成员的限定名称，格式: "内部类名.memberName"
     */
    public static final String qualifiedMemberName(ClassDescriptor classDescriptor, String memberName) {
        Intrinsics.checkNotNullParameter(classDescriptor, "classDescriptor");
        UnsafeFqName fqName = DescriptorUtils.getFqNameSafe(classDescriptor).toUnsafe();
        Intrinsics.checkNotNullExpressionValue(fqName, "fqNameSafe.toUnsafe()");
        // A class id found by ClassMapping takes priority. Only when the mapping returns null is
        // the internal name built from the descriptor with TypeMappingConfig.DEFAULT. For example,
        // an internal name X and a member run give X.run.
        ClassIdentifier classId = ClassMapping.mapToClassId(fqName);
        String internalName;
        if (classId != null) {
            internalName = InternalClassName.byClassId(classId).getInternalName();
            Intrinsics.checkNotNullExpressionValue(internalName, "byClassId(it).internalName");
        } else {
            internalName = InternalNameBuilder.build(classDescriptor, TypeMappingConfig.DEFAULT);
        }

        Intrinsics.checkNotNullParameter(internalName, "internalName");
        StringBuilder sb = new StringBuilder();
        // memberName is not checked, so StringBuilder appends a null value as the text null.
        return sb.append(internalName).append(".").append(memberName).toString();
    }
}
