/*
 * Approximates Kotlin types through three fallbacks. It first tries a flexible-type approximation
 * from AppConfig, then rebuilds intersection types whose members are flexible, and finally refines
 * the type's nullability to false. withAbbreviation separately wraps a simple type with its
 * abbreviation when abbreviation is allowed.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;

public abstract class TypeApproximator {
    public static final KotlinType approximate(KotlinType kotlinType, boolean allowFlexible) {
        Intrinsics.checkNotNullParameter(kotlinType, "<this>");
        KotlinType approximated = AppConfig.approximateFlexible(kotlinType, allowFlexible);
        // Each step returns null when it does not apply, so a type that is neither approximated as
        // flexible nor an intersection ends up as refineNullability(false).
        if (approximated == null && (approximated = approximateIntersection(kotlinType)) == null) {
            approximated = kotlinType.refineNullability(false);
        }
        return approximated;
    }

    public static final SimpleType approximateIntersection(KotlinType kotlinType) {
        IntersectionTypeConstructor intersectionTypeConstructor;
        TypeConstructor typeConstructor = kotlinType.getConstructor();
        if (typeConstructor instanceof IntersectionTypeConstructor) {
            intersectionTypeConstructor = (IntersectionTypeConstructor) typeConstructor;
        } else {
            intersectionTypeConstructor = null;
        }
        if (intersectionTypeConstructor == null) {
            return null;
        }
        Iterable intersectedTypes = intersectionTypeConstructor.intersectedTypes;
        ArrayList arrayList = new ArrayList(CollectionSizeUtils.sizeOrDefault(intersectedTypes));
        boolean changed = false;
        Iterator it = intersectedTypes.iterator();
        while (it.hasNext()) {
            KeyedDescriptor type = (KeyedDescriptor) it.next();
            if (FlexibilityKt.isFlexible(type)) {
                // Flexible members are approximated recursively with allowFlexible false, and the
                // flag records that the intersection must be rebuilt.
                type = approximate(type.getTypeKey(), false);
                changed = true;
            }
            arrayList.add(type);
        }
        if (changed) {
            KeyedDescriptor alternative = intersectionTypeConstructor.alternative;
            if (alternative != null) {
                if (FlexibilityKt.isFlexible(alternative)) {
                    alternative = approximate(alternative.getTypeKey(), false);
                }
            }
            arrayList.isEmpty();
            // The LinkedHashSet keeps member order but merges members that approximated to equal
            // types, so {A, B} where B approximates to A becomes {A}.
            LinkedHashSet set = new LinkedHashSet(arrayList);
            set.hashCode();
            intersectionTypeConstructor = new IntersectionTypeConstructor(set);
            intersectionTypeConstructor.alternative = alternative;
        } else {
            // No flexible member means nothing to change, so null is returned and approximate
            // falls through to its next step.
            intersectionTypeConstructor = null;
        }
        if (intersectionTypeConstructor == null) {
            return null;
        }
        return intersectionTypeConstructor.createType();
    }

    public static final SimpleType withAbbreviation(SimpleType simpleType, SimpleType abbreviatedType) {
        Intrinsics.checkNotNullParameter(simpleType, "<this>");
        Intrinsics.checkNotNullParameter(abbreviatedType, "abbreviatedType");
        // Types that cannot be abbreviated are returned unchanged rather than wrapped.
        if (AbbreviationUtilsKt.cannotAbbreviate(simpleType)) {
            return simpleType;
        }
        return new AbbreviatedType(simpleType, abbreviatedType);
    }
}
