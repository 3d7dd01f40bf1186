/*
 * Couples a class with a loader key. Equality and hashing depend on the class alone, so two pairs
 * with different loader keys but the same class are equal.
 */
package app.core;

public final class ClassKeyPair {
    public final Class ownerClass;
    public final ForwardingConnection loaderKey;

    public ClassKeyPair(Class ownerClass, ForwardingConnection loaderKey2) {
        this.ownerClass = ownerClass;
        this.loaderKey = loaderKey2;
    }

    public final String getClassFilePath() {
        // PathUtils.replaceChars is called on the class name with '.' and '/', and ".class" is
        // appended to the result.
        return PathUtils.replaceChars(this.ownerClass.getName(), '.', '/') + ".class";
    }

    public final boolean equals(Object other) {
        if (other instanceof ClassKeyPair) {
            ClassKeyPair classKeyPair = (ClassKeyPair) other;
            if (Intrinsics.areEqual(this.ownerClass, classKeyPair.ownerClass)) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        return this.ownerClass.hashCode();
    }

    public final String toString() {
        return ClassKeyPair.class.getName() + ": " + this.ownerClass;
    }
}
