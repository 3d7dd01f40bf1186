/*
 * Proxy invocation handler that forwards each call to BaseProxyHandler.invoke and, if that throws,
 * returns a fallback instead of propagating the exception. For a primitive, non-void return type
 * the fallback comes from ProxyBase.primitiveDefaults, looked up by the type's hash code.
 */
package app.core;

import java.lang.reflect.Array;
import java.lang.reflect.Method;

public final class ReflectiveProxyHandler extends BaseProxyHandler {
    public ReflectiveProxyHandler() {
        super(3);
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) {
        Object invokePrivate;
        try {
            invokePrivate = super.invoke(proxy, method, args);
            return invokePrivate;
        } catch (Exception e) {
            // Fall back to a default value for the return type
            Class<?> returnType = method.getReturnType();
            if (returnType.isPrimitive()) {
                MessageSink sink = ProxyBase.primitiveDefaults;
                if (!returnType.equals(Void.TYPE)) {
                    int hash = returnType.hashCode();
                    invokePrivate = ProxyBase.primitiveDefaults.lookup(hash);
                    if (invokePrivate != null) {
                        return invokePrivate;
                    }
                    Class componentType = returnType.getComponentType();
                    if (componentType != null) {
                        return Array.newInstance(componentType, 0);
                    }
                }
            }
        }
        // Reached for void and reference return types, and for primitives with no stored default.
        return null;
    }
}
