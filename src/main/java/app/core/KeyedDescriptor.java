/*
 * Base for descriptors with equality and a cached hash built from keys that subclasses supply.
 * equals compares nullability and then the type keys through TypeEquality. hashCode mixes the
 * source key, the arguments and nullability, and stores the result in hashCache.
 */
package app.core;

import java.util.List;

public abstract class KeyedDescriptor implements ValueProvider, MarkerBase {
    /**
     * Zero means not yet computed, so a hash that really is zero is recomputed on every call.
     */
    public int hashCache;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof KeyedDescriptor)) {
            return false;
        }
        boolean isNullable = isNullable();
        KeyedDescriptor that = (KeyedDescriptor) other;
        if (isNullable == that.isNullable()) {
            lh0 type = getTypeKey();
            lh0 otherType = that.getTypeKey();
            // Arguments are not compared here, only the type keys, using the shared
            // SizedCache.equalityChecker.
            if (TypeEquality.areEqual(SizedCache.equalityChecker, type, otherType)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int cachedHash = this.hashCache;
        if (cachedHash != 0) {
            return cachedHash;
        }
        int hashCode;
        if (AbbreviationUtilsKt.isAbbreviated(this)) {
            hashCode = super.hashCode();
        } else {
            // Example: source hash 5 and arguments hash 7 with nullable true give (5*31+7)*31+1 =
            // 5023.
            int sourceHash = getSourceKey().hashCode() * 31;
            int argsHash = (getArguments().hashCode() + sourceHash) * 31;
            hashCode = (isNullable() ? 1 : 0) + argsHash;
        }
        this.hashCache = hashCode;
        return hashCode;
    }

    public abstract Jf0 getSourceKey();

    public abstract boolean isNullable();

    public abstract KeyedDescriptor withSubstitution(NF substitution);

    public abstract lh0 getTypeKey();

    public abstract uM getScopeOwner();

    public abstract List getArguments();

    public abstract Gf0 getClassifier();

    @Override
    public final TagCollection getValue() {
        return TypeAttributeAccessor.getAnnotationsAttribute2(getClassifier());
    }
}
