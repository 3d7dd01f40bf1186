/*
 * Wraps a reflected constructor and renders its JVM method descriptor by mapping each parameter
 * type through DESCRIPTOR_OF and joining the results between "<init>(" and ")V".
 */
package app.core;

import java.lang.reflect.Constructor;

public final class ConstructorDescriptor extends FunctionSignature {
   public final Constructor constructor;

   public ConstructorDescriptor(Constructor constructor) {
      super();
      // A null constructor is rejected at construction, so getSignature can dereference the field
      // without checking.
      Intrinsics.checkNotNullParameter(constructor, "constructor");
      this.constructor = constructor;
   }

   public final String getSignature() {
      Class[] parameterTypes = this.constructor.getParameterTypes();
      Intrinsics.checkNotNullExpressionValue(parameterTypes, "constructor.parameterTypes");
      return ArrayUtils.joinToString(parameterTypes, "<init>(", ")V", TypeDescriptors.DESCRIPTOR_OF);
   }
}
