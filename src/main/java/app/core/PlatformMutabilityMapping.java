/*
 * Value object of three class identifiers (javaClass, kotlinReadOnly, kotlinMutable) with
 * field-wise equality, hashing and toString.
 */
package app.core;

public final class PlatformMutabilityMapping {
    public final ClassIdentifier javaClass;
    public final ClassIdentifier kotlinMutable;
    public final ClassIdentifier kotlinReadOnly;

    public PlatformMutabilityMapping(ClassIdentifier javaClass, ClassIdentifier kotlinReadOnly, ClassIdentifier kotlinMutable) {
        this.javaClass = javaClass;
        this.kotlinReadOnly = kotlinReadOnly;
        this.kotlinMutable = kotlinMutable;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlatformMutabilityMapping)) {
            return false;
        }
        PlatformMutabilityMapping mapping = (PlatformMutabilityMapping) other;
        // Each field is compared null-safely, so mappings built from equal identifiers are equal.
        return Intrinsics.areEqual(this.javaClass, mapping.javaClass) && Intrinsics.areEqual(this.kotlinReadOnly, mapping.kotlinReadOnly) && Intrinsics.areEqual(this.kotlinMutable, mapping.kotlinMutable);
    }

    @Override
    public final int hashCode() {
        // Standard 31-based fold in field order: with hashes 1, 2 and 3 for javaClass,
        // kotlinReadOnly and kotlinMutable, the result is (1*31+2)*31+3 = 1026. All three fields
        // must be non-null.
        return this.kotlinMutable.hashCode() + ((this.kotlinReadOnly.hashCode() + (this.javaClass.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "PlatformMutabilityMapping(javaClass=" + this.javaClass + ", kotlinReadOnly=" + this.kotlinReadOnly + ", kotlinMutable=" + this.kotlinMutable + ")";
    }
}
