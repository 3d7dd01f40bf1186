package app.core;

import kotlin.jvm.internal.Intrinsics;

import android.content.ComponentName;
import android.content.Intent;
import android.util.Log;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 意图拦截处理器
 * 记录参数中的 Intent，组件类名匹配时直接返回 0，否则交给原处理器
 */
public final class IntentInterceptHandler implements InvocationHandler {
    public final int type;
    public final Object target; // 支持多种类型的目标对象

    public IntentInterceptHandler(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
        try {
            Object result;
            switch (type) {
                case 0:
                    Object fallbackResult = null;
                    try {
                        Intrinsics.checkNotNull(args);
                        for (Object arg : args) {
                            if (arg instanceof Intent) {
                                // 记录 Intent 的 action 与组件
                                Log.e(StringFogDecoder.decryptString(new byte[]{}, new byte[]{}), "" + ((Intent) arg).getAction());
                                if (((Intent) arg).getComponent() != null) {
                                    String logTag = StringFogDecoder.decryptString(new byte[]{}, new byte[]{});
                                    Intent intent = (Intent) arg;
                                    ComponentName component = intent.getComponent();
                                    Log.e(logTag, "getComponent:" + (component != null ? component.getClassName() : null));
                                }
                                if (((Intent) arg).getComponent() != null) {
                                    String targetClassName = StringFogDecoder.decryptString(new byte[]{}, new byte[]{});
                                    Intent intent2 = (Intent) arg;
                                    ComponentName component2 = intent2.getComponent();
                                    if (targetClassName.equals(component2 != null ? component2.getClassName() : null)) {
                                        return 0; // 拦截匹配的 Intent
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        LogUtils.w("Exception:", e, StringFogDecoder.decryptString(new byte[]{}, new byte[]{}));
                    }

                    Object handlerRef = this.target;
                    InvocationHandler invocationHandler = (InvocationHandler) ((AtomicReference) handlerRef).get();
                    if (invocationHandler != null) {
                        result = invocationHandler.invoke(proxy, method, args);
                    } else {
                        if (method != null) {
                            fallbackResult = method.invoke(proxy, new Object[]{args});
                        }
                        result = fallbackResult;
                    }
                    return result;
                default:
                    return ((BaseInvocationHandler) this.target).dispatch(proxy, method, args);
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // 不声明受检异常地重新抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
