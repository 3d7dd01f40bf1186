package app.core;

import android.app.Activity;
import android.view.Window;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * The handler of the proxy that GameLifecycleCallBackImpl puts around a guest activity's
 * Window.Callback: every call goes on to the activity's own callback.
 */
public final class WindowCallbackHandler implements InvocationHandler {

    public final Activity activity;
    public final int kind;
    public final Window.Callback original;

    public WindowCallbackHandler(Activity activity, int kind, Window.Callback original) {
        this.activity = activity;
        this.kind = kind;
        this.original = original;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (original == null) {
            Class<?> type = method.getReturnType();
            return type == boolean.class ? Boolean.FALSE : null;
        }
        try {
            return method.invoke(original, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
