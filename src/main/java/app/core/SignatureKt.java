/*
 * Turns a member key into a PropertyName string built from its name and descriptor, with a
 * separator that depends on the key's subtype.
 */
package app.core;

public abstract class SignatureKt {
    public static PropertyName toSignature(MemberKeyBase memberKeyBase) {
        // Example: name "f" with descriptor "I" gives "fI" here but "f#I" for a MethodSignature;
        // any other subtype throws NoWhenBranchMatchedException.
        if (memberKeyBase instanceof MemberSignature) {
            MemberSignature member = (MemberSignature) memberKeyBase;
            String name = member.name;
            Intrinsics.checkNotNullParameter(name, "name");
            String descriptor = member.descriptor;
            Intrinsics.checkNotNullParameter(descriptor, "desc");
            return new PropertyName(name.concat(descriptor));
        } else if (!(memberKeyBase instanceof MethodSignature)) {
            throw new NoWhenBranchMatchedException();
        } else {
            MethodSignature method = (MethodSignature) memberKeyBase;
            String name2 = method.name;
            Intrinsics.checkNotNullParameter(name2, "name");
            String descriptor2 = method.descriptor;
            Intrinsics.checkNotNullParameter(descriptor2, "desc");
            return new PropertyName(name2 + "#" + descriptor2);
        }
    }
}
