/*
 * Base Invokable built around an unbox method. It keeps the given parameter list, reports the
 * method's return type, and leaves the rest of Invokable to subclasses.
 */
package app.core;

import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.List;

public abstract class UnboxMethodCaller implements Invokable {
    public final Method unboxMethod;
    public final List parameters;
    public final Class returnType;

    public UnboxMethodCaller(Method unboxMethod, List parameters) {
        this.unboxMethod = unboxMethod;
        this.parameters = parameters;
        Class returnType = unboxMethod.getReturnType();
        Intrinsics.checkNotNullExpressionValue(returnType, "unboxMethod.returnType");
        // The return type is read once at construction and reused for every getReturnType call.
        this.returnType = returnType;
    }

    @Override
    public final List getParameters() {
        return this.parameters;
    }

    @Override
    public final Type getReturnType() {
        return this.returnType;
    }

    @Override
    public final Member getMember() {
        // No Member is reported, even though a Method is held.
        return null;
    }
}
