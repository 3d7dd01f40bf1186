/*
 * Reflective call handler whose behaviour is chosen by mode. Mode 0 calls the method and records a
 * transformed result. Mode 1 puts the stored AttributionSource into the arguments before
 * forwarding. Any other mode swaps the first argument through a map before delegating. target and
 * delegate are cast differently per mode, so a mismatched pair fails only at call time.
 */
package app.core;

import android.content.AttributionSource;

import java.lang.reflect.Method;

public final class AttributionProxyHandler extends BaseInvocationHandler {
    public final BaseInvocationHandler delegate;
    public final int mode;
    public final Object target;

    public AttributionProxyHandler(Object target, BaseInvocationHandler delegate, int mode) {
        super();
        this.mode = mode;
        this.target = target;
        this.delegate = delegate;
    }

    @Override
    public final Object handleInvocation(Object proxy, Method method, Object[] args) {
        Object result;
        BaseInvocationHandler baseInvocationHandler = this.delegate;
        Object obj = this.target;
        switch (this.mode) {
            case 0:
                result = null;
                try {
                    // The method is invoked on the proxy object itself. Any exception here,
                    // including a failed cast, is swallowed, and the call then returns null.
                    Object invoke = method.invoke(proxy, args);
                    if (invoke != null) {
                        UnaryFunction transformer = (UnaryFunction) obj;
                        RecordingHandler recorder = (RecordingHandler) baseInvocationHandler;
                        Object transform = transformer.invoke(invoke);
                        BaseInvocationHandler handler = ServiceKeys.handler;
                        // A non-null result is passed through target, stored in the recorder
                        // wrapped with tag 0, and also returned; a null result leaves lastResult
                        // untouched.
                        recorder.lastResult = new ValueHolder(0, transform);
                        result = transform;
                    }
                } catch (Exception unused) {
                }
                break;
            case 1:
                // Replaces the first AttributionSource argument with the stored one
                try {
                    AttributionSource attributionSource = (AttributionSource) obj;
                    int length = args.length;
                    for (int i = 0; i < length; i++) {
                        // Only the first AttributionSource argument is replaced, because the scan
                        // stops there. With null or empty args the call reaches the delegate
                        // unchanged.
                        if (AttributionSource.class.isInstance(args[i])) {
                            args[i] = attributionSource;
                            break;
                        }
                    }
                } catch (Exception unused2) {
                }
                result = ((ForwardingInvocationHandler) baseInvocationHandler).handleInvocation(proxy, method, args);
                break;
            default:
                try {
                    // Example: with map {A→B}, args [A, x] becomes [B, x]. A null lookup result or
                    // empty args leave the arguments unchanged.
                    Object obj2 = args[0];
                    Object orDefault = ((ComponentMap) obj).remove(obj2);
                    if (orDefault != null) {
                        args[0] = orDefault;
                    }
                } catch (Exception unused3) {
                }
                result = baseInvocationHandler.handleInvocation(proxy, method, args);
                break;
        }
        return result;
    }

    /**
     * Sets mode 1 and captures the app context's AttributionSource, a platform type from API 31,
     * as the replacement value.
     */
    public AttributionProxyHandler(ForwardingInvocationHandler forwardingHandler) {
        super();
        this.mode = 1;
        this.delegate = forwardingHandler;
        this.target = AppContextHolder.context.getAttributionSource();
    }
}
