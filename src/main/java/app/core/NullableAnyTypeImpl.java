/*
 * Represents the built-ins' nullable Any type as a FilterItem. getType returns that type,
 * isNullable is true and getVariance returns the fixed code 3. refine hands back the same instance
 * after null-checking the refiner.
 */
package app.core;

public final class NullableAnyTypeImpl
        extends FilterItem {
    public final SimpleType nullableAnyType;

    public NullableAnyTypeImpl(ModuleDescriptor kotlinBuiltIns) {
        Intrinsics.checkNotNullParameter(kotlinBuiltIns, "kotlinBuiltIns");
        SimpleType simpleType = kotlinBuiltIns.getNullableAnyType();
        // Fails at construction if the built-ins yield null for the nullable Any type.
        Intrinsics.checkNotNullExpressionValue(simpleType, "kotlinBuiltIns.nullableAnyType");
        this.nullableAnyType = simpleType;
    }

    @Override
    public KeyedDescriptor getType() {
        return nullableAnyType;
    }

    @Override
    public int getVariance() {
        return 3;
    }

    @Override
    public boolean isNullable() {
        return true;
    }

    @Override
    public FilterItem refine(KotlinTypeRefiner kotlinTypeRefiner) {
        Intrinsics.checkNotNullParameter(kotlinTypeRefiner, "kotlinTypeRefiner");
        return this;
    }
}
