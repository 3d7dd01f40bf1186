/*
 * Exposes FlowCollector.emit as a three-argument function: invoke casts the first argument to the
 * collector and the third to the continuation, then emits the second; INSTANCE is the shared
 * reference.
 */
package app.core;

public final class EmitFunctionReference extends BoundMember implements Function3 {
    public static final EmitFunctionReference INSTANCE = new EmitFunctionReference(3, FlowCollector.class, "emit", "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);

    public EmitFunctionReference(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        return ((FlowCollector) obj).emit(obj2, (Continuation) obj3);
    }
}
