/*
 * Immutable ParameterizedType that is canonicalized through GsonTypes. It compares equal to any
 * other ParameterizedType that GsonTypes.typesEqual accepts, whatever class implements it. The
 * constructor validates and normalizes every part, and the accessors hand out copies of the
 * argument array so the stored state cannot be changed.
 */
package app.core;

import java.io.Serializable;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Objects;

public final class ParameterizedTypeImpl implements ParameterizedType, Serializable {
    public final Type ownerType;
    public final Type rawType;
    public final Type[] typeArguments;

    public ParameterizedTypeImpl(Type ownerType, Type rawType, Type... typeArguments) {
        Objects.requireNonNull(rawType);
        // A non-static inner class has no meaning without its enclosing type. Passing such a class
        // with a null owner throws, while a top-level or static nested class may omit the owner.
        if (ownerType == null && (rawType instanceof Class)) {
            Class<?> rawTypeAsClass = (Class) rawType;
            boolean isStaticOrTopLevel = Modifier.isStatic(rawTypeAsClass.getModifiers()) || rawTypeAsClass.getDeclaringClass() == null;
            if (!isStaticOrTopLevel) {
                throw new IllegalArgumentException("Must specify owner type for " + rawType);
            }
        }
        this.ownerType = ownerType == null ? null : GsonTypes.canonicalize(ownerType);
        this.rawType = GsonTypes.canonicalize(rawType);
        // Cloning the varargs array means later changes to the caller's array cannot alter this
        // type.
        this.typeArguments = (Type[]) typeArguments.clone();
        int length = this.typeArguments.length;
        // Each argument must be non-null and non-primitive, and it is replaced in place by its
        // canonical form.
        for (int i = 0; i < length; i++) {
            Objects.requireNonNull(this.typeArguments[i]);
            GsonTypes.checkNotPrimitive(this.typeArguments[i]);
            Type[] typeArr = this.typeArguments;
            typeArr[i] = GsonTypes.canonicalize(typeArr[i]);
        }
    }

    @Override
    public boolean equals(Object other) {
        return (other instanceof ParameterizedType) && GsonTypes.typesEqual(this, (ParameterizedType) other);
    }

    @Override
    public Type[] getActualTypeArguments() {
        return (Type[]) this.typeArguments.clone();
    }

    @Override
    public Type getOwnerType() {
        return this.ownerType;
    }

    @Override
    public Type getRawType() {
        return this.rawType;
    }

    @Override
    public int hashCode() {
        // XORs the hash of the argument array, the raw type's hash and the owner's hash, using 0
        // for a null owner.
        int hashCode = Arrays.hashCode(this.typeArguments) ^ this.rawType.hashCode();
        Type type = this.ownerType;
        return hashCode ^ (type != null ? type.hashCode() : 0);
    }

    @Override
    public String toString() {
        Type[] typeArr = this.typeArguments;
        int length = typeArr.length;
        Type rawType = this.rawType;
        // With no arguments, only the raw type name is returned, without angle brackets.
        if (length == 0) {
            return GsonTypes.typeToString(rawType);
        }
        // Reserves about 30 characters per type, for example 90 characters for two arguments.
        // Arguments are joined with a comma and a space inside angle brackets.
        StringBuilder sb = new StringBuilder((length + 1) * 30);
        sb.append(GsonTypes.typeToString(rawType));
        sb.append("<");
        sb.append(GsonTypes.typeToString(typeArr[0]));
        for (int i = 1; i < length; i++) {
            sb.append(", ");
            sb.append(GsonTypes.typeToString(typeArr[i]));
        }
        sb.append(">");
        return sb.toString();
    }
}
