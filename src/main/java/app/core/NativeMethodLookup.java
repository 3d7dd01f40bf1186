/*
 * Uses compareTo as a two-step input: a Class sets the target, then a method name replaces it with
 * that class's first declared native method of that name; call returns whatever target now holds.
 */
package app.core;

import java.lang.reflect.GenericDeclaration;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

public final class NativeMethodLookup implements Callable, Comparable {
  public GenericDeclaration target;

  @Override
  public final Object call() {
    return target;
  }

  @Override
  public final int compareTo(Object s) {
    try {
      if (s instanceof Class) {
        target = (GenericDeclaration) s;
        return 1;
      }
      if (s instanceof String) {
        Class<?> cls = (Class<?>) target;
        for (Method method : cls.getDeclaredMethods()) {
          if (!Intrinsics.areEqual(method.getName(), s)) {
            continue;
          }
          int modifiers = method.getModifiers();
          if (Modifier.isNative(modifiers)) {
            target = method;
            return 1;
          }
        }
      }
      // Returns 0 when nothing matched; the catch also returns 0 when a name comes first or after
      // a match, since target is then null or a Method.
      return 0;
    } catch (Exception e) {
      return 0;
    }
  }
}
