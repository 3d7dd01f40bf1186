/*
 * Key for a member, made of its name and descriptor, with value equality on both parts. getKey
 * concatenates them, so name "get" with descriptor "()I" yields "get()I". equals and hashCode both
 * use the two fields, so equal signatures hash alike as hash-based collections require.
 */
package app.core;

public final class MemberSignature extends MemberKeyBase {
    public final String name;
    public final String descriptor;

    public MemberSignature(String name, String descriptor) {
        super();
        this.name = name;
        this.descriptor = descriptor;

    }

    @Override
    public final String getKey() {
        return this.name + this.descriptor;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MemberSignature)) {
            return false;
        } else {
            Object ec = other;
            String otherName = ((MemberSignature) ec).name;
            // Both the name and the descriptor must pass aA.a; a mismatch in either returns false.
            boolean nameEq = aA.a(this.name, otherName);
            if (!nameEq) {
                return false;
            } else {
                Object thisDesc = this.descriptor;
                Object otherDesc = ((MemberSignature) ec).descriptor;
                boolean descEq = aA.a(thisDesc, otherDesc);
                if (!descEq) {
                    return false;
                } else {
                    return true;
                }
            }
        }
    }

    @Override
    public final int hashCode() {
        // Combines the field hashes with multiplier 31; a null name or descriptor throws here.
        int nameHash = this.name.hashCode();
        return nameHash * 31 + this.descriptor.hashCode();
    }
}
