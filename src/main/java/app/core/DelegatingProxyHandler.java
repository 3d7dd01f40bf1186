/*
 * Routes every call made on a dynamic proxy to a handler chosen by the called method's name, and
 * runs that handler against the wrapped target. The constructor collects interfaces from the
 * target's class and builds the proxy with the target's class loader and this instance as its
 * handler. registerAll then fills the name-hash table. Any method without an entry goes to the
 * fallback given at construction.
 */
package app.core;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * 默认代理分发器：用于在指定“宿主对象”上，按方法名分发/转发代理方法调用。
 * <p>使用方式：调用方提供一个实现了目标接口（或可委托接口）的宿主对象，该类会基于该对象的类加载器与接口集合动态生成一个 {@link Proxy}。</p>
 * <p>内部维护一张从方法名（以 {@code name.hashCode()} 作为键）到 {@link BaseInvocationHandler} 的映射表；
 * 当代理对象的方法被调用时，会根据方法名在映射表中查找对应的处理器并执行。</p>
 * <p>若未为某个方法注册处理器，则降级使用 {@link #fallback} 执行。</p>
 *
 * <p><b>与 InvocationHandler 的关系：</b></p>
 * <ul>
 *     <li>对外：该类作为 {@link InvocationHandler} 被注册到 {@link Proxy} 的调用链</li>
 *     <li>对内：该类作为“方法调用路由器”，把不同方法分发到不同的 {@link BaseInvocationHandler} 实现</li>
 * </ul>
 *
 * <p><b>注意：</b>该实现使用方法名哈希作为 key，理论上可能发生哈希碰撞导致分发错误（极低概率）。</p>
 *
 */
public final class DelegatingProxyHandler implements InvocationHandler {

    /**
     * 动态生成的代理对象（实现从 {@link #target} 的类收集到的接口）。
     */
    public final Object proxy;

    /**
     * 宿主对象：代理方法调用最终会被转发到该对象上执行。
     */
    public final Object target;

    /**
     * 方法名 -> 处理器映射表。
     * <p>key 为 {@link String#hashCode()}，value 为具体的 {@link BaseInvocationHandler}。</p>
     */
    public final MessageSink handlers;

    /**
     * 默认处理器：当 {@link #handlers} 未命中该方法时使用。
     */
    public final BaseInvocationHandler fallback;

    public static final ProxyInterfaces defaultHandler = new ProxyInterfaces();

    /**
     * proxy is assigned last. interfaceList holds whatever ProxyInterfaces.collectInterfaces adds
     * for the target's class, turned into a Class array for Proxy.newProxyInstance.
     */
    public DelegatingProxyHandler(Object target, BaseInvocationHandler baseInvocationHandler) {
        super();
        MessageSink messageSink = new MessageSink(0);
        this.handlers = messageSink;
        this.fallback = baseInvocationHandler;
        this.target = target;

        ClassLoader classLoader = target.getClass().getClassLoader();
        InterfaceList interfaceList = new InterfaceList(2);
        ProxyInterfaces.collectInterfaces(target.getClass(), interfaceList);
        Class<?>[] classArray = (Class<?>[]) interfaceList.toArray(NoArgTypes.EMPTY_CLASSES);
        this.proxy = Proxy.newProxyInstance(classLoader, classArray, this);
    }

    /**
     * Each key is expected to be a method name's String.hashCode(), for example
     * "toString".hashCode(). All overloads of one name share a single entry, because invoke looks
     * up by name alone.
     */
    public final void registerAll(int[] keys /* 方法名哈希 */, BaseInvocationHandler baseInvocationHandler) {
        for (int key : keys/* 方法名哈希 */) {
            handlers.put(key, baseInvocationHandler);
        }
    }

    /**
     * 代理方法回调入口：按方法名分发到对应 {@link BaseInvocationHandler} 执行。
     * <p>若未找到对应处理器，则回退到 {@link #fallback} 执行。</p>
     * <p>若底层抛出 {@link InvocationTargetException}，则将其解包并抛出真实的 cause（便于上层统一处理）。</p>
     */
    @Override
    public final Object invoke(Object proxyInstance, Method method, Object[] args) throws Throwable {
        // The proxy passes null args for no-argument methods. These become NoArgTypes.EMPTY_ARGS,
        // so handlers never receive null.
        if (args == null) {
            args = NoArgTypes.EMPTY_ARGS;
        }
        BaseInvocationHandler baseInvocationHandler;
        try {
            baseInvocationHandler = (BaseInvocationHandler) handlers.get(method.getName().hashCode());
            if (baseInvocationHandler == null) {
                baseInvocationHandler = fallback;
            }
            return baseInvocationHandler.invoke(target, method, args);
        } catch (Throwable e) {
            // An InvocationTargetException without a cause is rethrown unchanged. This catch also
            // covers exceptions thrown by the table lookup.
            if (e instanceof InvocationTargetException) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
            }
            throw e;
        }
    }
}
