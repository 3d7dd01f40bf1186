/*
 * Reflection helpers over java.lang.reflect.Type that find a Collection's element type, compare
 * types structurally and erase any type to its raw Class, recursing through parameterized, array,
 * wildcard and variable types.
 */
package app.core;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;

public abstract class GenericTypes {
  public static Type getCollectionItemType(Type type) {
    Class<Collection> rawClass = Collection.class;
    if (!rawClass.isAssignableFrom(rawClass)) {
      throw new IllegalArgumentException();
    }
    // Gets the Collection supertype of the given type, then resolves it against that type with a
    // fresh empty LinkedHashSet.
    Type implementingType = TypeResolver.genericSupertype(type, rawClass, rawClass);
    Type resolved = TypeResolver.resolve(type, rawClass, implementingType, new LinkedHashSet<>());
    if (resolved instanceof WildcardType) {
      resolved = ((WildcardType) resolved).getUpperBounds()[0];
    }
    // A parameterized result such as Collection<String> yields String; a raw Class or a type
    // variable falls through to Object.class.
    if (resolved instanceof ParameterizedType) {
      return ((ParameterizedType) resolved).getActualTypeArguments()[0];
    }
    return Object.class;
  }

  /**
   * Structural equality that also treats a Class array and a GenericArrayType as equal when their
   * component types match, e.g. String[].class and a generic array of String.
   */
  public static boolean typesEqual(Type a, Type b) {
    if (a == b) {
      return true;
    } else if (a instanceof Class) {
      if (b instanceof GenericArrayType) {
        // A non-array Class has a null component type, which matches no generic component here, so
        // the result is false.
        return typesEqual(((Class<?>)a).getComponentType(), ((GenericArrayType)b).getGenericComponentType());
      }
      return a.equals(b);
    } else if (a instanceof ParameterizedType) {
      if (!(b instanceof ParameterizedType)) {
        return false;
      } else {
        ParameterizedType pa = (ParameterizedType)a;
        ParameterizedType pb = (ParameterizedType)b;
        // Reads the stored argument array directly for ParameterizedTypeImpl and uses the public
        // accessor for any other implementation.
        Type[] typeArgumentsA = pa instanceof ParameterizedTypeImpl ? ((ParameterizedTypeImpl)pa).typeArguments : pa.getActualTypeArguments();
        Type[] typeArgumentsB = pb instanceof ParameterizedTypeImpl ? ((ParameterizedTypeImpl)pb).typeArguments : pb.getActualTypeArguments();
        return typesEqual(pa.getOwnerType(), pb.getOwnerType())
          && pa.getRawType().equals(pb.getRawType())
          && Arrays.equals(typeArgumentsA, typeArgumentsB);
      }
    } else if (a instanceof GenericArrayType) {
      if (b instanceof Class) {
        return typesEqual(((Class<?>)b).getComponentType(), ((GenericArrayType)a).getGenericComponentType());
      } else if (!(b instanceof GenericArrayType)) {
        return false;
      } else {
        GenericArrayType ga = (GenericArrayType)a;
        GenericArrayType gb = (GenericArrayType)b;
        return typesEqual(ga.getGenericComponentType(), gb.getGenericComponentType());
      }
    } else if (a instanceof WildcardType) {
      if (!(b instanceof WildcardType)) {
        return false;
      } else {
        WildcardType wa = (WildcardType)a;
        WildcardType wb = (WildcardType)b;
        return Arrays.equals(wa.getUpperBounds(), wb.getUpperBounds()) && Arrays.equals(wa.getLowerBounds(), wb.getLowerBounds());
      }
    } else if (a instanceof TypeVariable) {
      if (!(b instanceof TypeVariable)) {
        return false;
      } else {
        TypeVariable va = (TypeVariable)a;
        TypeVariable vb = (TypeVariable)b;
        // Two variables match only if they come from the same declaring class, method or
        // constructor object and share a name.
        return va.getGenericDeclaration() == vb.getGenericDeclaration() && va.getName().equals(vb.getName());
      }
    } else {
      return false;
    }
  }
  public static Class<?> getRawType2(Type type) {
    if (type instanceof Class) {
      // Type is a normal class.
      return (Class<?>) type;

    } else if (type instanceof ParameterizedType) {
      return (Class<?>) ((ParameterizedType) type).getRawType();

    } else if (type instanceof GenericArrayType) {
      Type componentType = ((GenericArrayType) type).getGenericComponentType();
      // Builds a zero-length array only to obtain its class, e.g. List<String>[] becomes
      // List[].class.
      return Array.newInstance(getRawType2(componentType), 0).getClass();

    } else if (type instanceof TypeVariable) {
      // Bounds are ignored, so even a variable declared T extends Number erases to Object here.
      return Object.class;

    } else if (type instanceof WildcardType) {
      // Uses the first upper bound, so ? super Integer gives Object and ? extends Number gives
      // Number.
      return getRawType2(((WildcardType) type).getUpperBounds()[0]);

    } else {
      String className = type == null ? "null" : type.getClass().getName();
      throw new IllegalArgumentException(
        "Expected a Class, ParameterizedType, or "
          + "GenericArrayType, but <"
          + type
          + "> is of type "
          + className);
    }
  }
}
