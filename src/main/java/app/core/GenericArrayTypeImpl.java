/*
 * Represents an array type such as List<String>[] through its component type. Equality accepts any
 * GenericArrayType and defers to TypeUtils.typesEqual, the hash comes from the component alone,
 * and toString appends "[]" to the component's rendered name.
 */
package app.core;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

public final class GenericArrayTypeImpl implements GenericArrayType {
    public final Type componentType;

    public GenericArrayTypeImpl(Type componentType) {
        this.componentType = componentType;
    }

    @Override
    public final Type getGenericComponentType() {
        return componentType;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof GenericArrayType && TypeUtils.typesEqual(this, (GenericArrayType) other);
    }

    @Override
    public final int hashCode() {
        return componentType.hashCode();
    }

    @Override
    public final String toString() {
        return TypeUtils.typeToString(componentType) + "[]";
    }
}
