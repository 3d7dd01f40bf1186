/*
 * Abstraction over a reflective member that can be invoked with an argument array and that
 * describes its parameters, member and return type.
 */
package app.core;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Type;
import java.util.List;

public interface Invokable {
    Object invoke(Object[] objArr) throws IllegalAccessException, InstantiationException, InvocationTargetException;

    List getParameters();

    Member getMember();

    Type getReturnType();
}
