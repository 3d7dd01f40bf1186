/*
 * Records a reflective call target: a class, a receiver object, a Method and the argument list.
 */
package app.core;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ReflectiveInvocation {
    public final Class targetClass;
    public final Object target;
    public final Method method;
    public final List parameters;

    public ReflectiveInvocation(Class targetClass, Object target, Method method, ArrayList arguments) {
        this.targetClass = targetClass;
        this.target = target;
        this.method = method;
        // Collections.unmodifiableList wraps rather than copies, so later changes to the passed
        // ArrayList show through, while readers of parameters cannot modify it.
        this.parameters = Collections.unmodifiableList(arguments);
    }

    @Override
    public final String toString() {
        return String.format("", this.targetClass.getName(), this.method.getName(), this.parameters);
    }
}
