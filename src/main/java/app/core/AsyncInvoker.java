package app.core;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Puts a dynamic proxy with the given handler in place of a static singleton field, and returns a
 * handler that calls the original object, for the new handler to hand on to.
 */
public final class AsyncInvoker {

    private AsyncInvoker() {
    }

    public static InvocationHandler invoke(String className, String fieldName, InvocationHandler handler) throws Exception {
        Class<?> owner = Class.forName(className);
        Field field = owner.getDeclaredField(fieldName);
        field.setAccessible(true);
        Object original = field.get(null);
        Object proxy = Proxy.newProxyInstance(owner.getClassLoader(), original.getClass().getInterfaces(), handler);
        field.set(null, proxy);
        return (p, method, args) -> {
            try {
                return method.invoke(original, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        };
    }
}
