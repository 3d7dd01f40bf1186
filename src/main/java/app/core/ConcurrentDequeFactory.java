/*
 * Wraps the ConcurrentLinkedDeque no-argument constructor as a zero-argument Kotlin function
 * object, so code that expects a Function0 can create deques on demand.
 */
package app.core;

import java.util.concurrent.ConcurrentLinkedDeque;

public final class ConcurrentDequeFactory extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {
    /**
     * Arity 0 and the "<init>()V" signature describe the JVM no-argument constructor being
     * referenced.
     */
    public static final ConcurrentDequeFactory INSTANCE = new ConcurrentDequeFactory(0, ConcurrentLinkedDeque.class, "<init>", "<init>()V", 0);

    @Override
    public final Object invoke() {
        // Each call yields a new empty deque, so no two callers share one instance through this
        // factory.
        return new ConcurrentLinkedDeque();
    }

    public ConcurrentDequeFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
