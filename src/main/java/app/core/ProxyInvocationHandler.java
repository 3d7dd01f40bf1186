/*
 * Logs each call's arguments under ProxyLogger.TAG, then lets ProxyBase, built with 3, handle the
 * invocation.
 */
package app.core;

import java.lang.reflect.Method;

public final class ProxyInvocationHandler extends ProxyBase {
    public ProxyInvocationHandler() {
        super(3);
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) {
        ProxyLogger.log(ProxyLogger.TAG, args);
        return super.invoke(proxy,method, args);
    }
}
