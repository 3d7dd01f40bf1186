/*
 * Maps reflection wrappers to java.lang.reflect objects. Constructor and method lookups share one
 * path: they get the callable implementation, take its caller and member, and keep the member only
 * if it is of the wanted kind. Fields come from a LazyValue on the property implementation. Types
 * come from a stored provider, with a conversion fallback. The constructor, method and field
 * lookups return null when no implementation or member is found.
 */
package app.core;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

public abstract class ReflectionUtilsKt {
    public static final Constructor javaConstructor(CombinedListener callable) {
        Checks.checkNotNullParameter(callable, "<this>");
        CallableImpl impl = ReflectLookup.asCallableImpl(callable);
        Member member = null;
        MemberCaller caller = impl == null ? null : impl.getCaller();
        if (caller != null) {
            member = caller.getMember();
        }
        // A callable backed by a Method yields null here, as does one with no implementation or
        // caller.
        if (member instanceof Constructor) {
            return (Constructor) member;
        }
        return null;
    }

    public static final Field javaField(Provider property) {
        Checks.checkNotNullParameter(property, "<this>");
        PropertyImpl impl = ReflectLookup.asPropertyImpl(property);
        if (impl != null) {
            // Reads the field through the LazyValue that the implementation holds in javaField.
            return (Field) ((LazyValue) impl.javaField).getValue();
        }
        return null;
    }

    public static final Method javaMethod(CombinedListener callable) {
        Checks.checkNotNullParameter(callable, "<this>");
        CallableImpl impl = ReflectLookup.asCallableImpl(callable);
        Member member = null;
        MemberCaller caller = impl == null ? null : impl.getCaller();
        if (caller != null) {
            member = caller.getMember();
        }
        // Only a Method member is returned, so a callable backed by a constructor yields null.
        if (member instanceof Method) {
            return (Method) member;
        }
        return null;
    }

    public static final Type javaType(TypeReference kotlinType) {
        Checks.checkNotNullParameter(kotlinType, "<this>");
        // The cast throws ClassCastException for any TypeReference that is not a
        // TypeReferenceImpl.
        TypeReferenceImpl typeImpl = (TypeReferenceImpl) kotlinType;
        Thunk provider = typeImpl.javaTypeProvider;
        Type type = provider == null ? null : (Type) provider.invoke();
        if (type == null) {
            Thunk provider2 = ((TypeReferenceImpl) kotlinType).javaTypeProvider;
            Type type2 = provider2 == null ? null : (Type) provider2.invoke();
            if (type2 == null) {
                // Reached when there is no provider or it returns null; the type is then derived
                // by TypeConversions.javaTypeOf with false as its flag.
                return TypeConversions.javaTypeOf(kotlinType, false);
            }
            return type2;
        }
        return type;
    }
}
