/*
 * Annotation kept at run time whose one flag, allowUnsafeNonAsciiValues, defaults to false.
 */
package app.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ProtoNonAsciiAllowed {
    boolean allowUnsafeNonAsciiValues() default false;
}
