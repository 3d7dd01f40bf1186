package app.core;

import java.lang.reflect.Method;

/** A hook's handler of the calls made on a proxied object. */
public abstract class BaseInvocationHandler {

    public abstract Object dispatch(Object proxy, Method method, Object[] args) throws Throwable;
}
