/*
 * Each static instance fixes a kind, and invoke switches on it. Kinds 0 and 1 read a constant from
 * one of ThreeMaps' maps, kinds 2 and 3 answer FALSE, and the rest compare two IntegerOperand
 * values.
 */
package app.core;

// One function class serving several two-argument lambdas, selected by kind.
public final class ConstantLoader extends FunctionBase implements SuspendFunction2 {

    public static final ConstantLoader CONSTANT_GETTER;
    public static final ConstantLoader FIELD_CONSTANT_GETTER;
    public static final ConstantLoader ALWAYS_FALSE_A;
    public static final ConstantLoader ALWAYS_FALSE_B;
    public static final ConstantLoader COMPARE_INTEGERS;

    /**
     * Fixed per instance. 0 and 1 look up constants, 2 and 3 yield Boolean.FALSE, and 4 or any
     * other value compares integers.
     */
    public final int kind;

    static {
        CONSTANT_GETTER = new ConstantLoader(2, 0);
        FIELD_CONSTANT_GETTER = new ConstantLoader(2, 1);
        ALWAYS_FALSE_A = new ConstantLoader(2, 2);
        ALWAYS_FALSE_B = new ConstantLoader(2, 3);
        COMPARE_INTEGERS = new ConstantLoader(2, 4);
    }

    public ConstantLoader(int size, int kind) {
        super(size);
        this.kind = kind;
    }

    /**
     * Intrinsics throws if either argument is null. Otherwise the method returns whatever
     * fieldConstants holds for the descriptor.
     */
    private static Object loadConstantFromField(ThreeMaps javaField$Collection, PropertyName descriptor) {
        Intrinsics.checkNotNullParameter(javaField$Collection, "$this$loadConstantFromProperty");
        Intrinsics.checkNotNullParameter(descriptor, "");
        return javaField$Collection.fieldConstants.get(descriptor);
    }

    private static Object loadConstantFromProperty(ThreeMaps javaField$Collection, PropertyName descriptor) {
        Intrinsics.checkNotNullParameter(javaField$Collection, "$this$loadConstantFromProperty");
        Intrinsics.checkNotNullParameter(descriptor, "");
        return javaField$Collection.propertyConstants.get(descriptor);
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        switch (kind) {
            case 0:
                // Kind 0 (CONSTANT_GETTER) reads fieldConstants and kind 1 (FIELD_CONSTANT_GETTER)
                // reads propertyConstants. The casts throw ClassCastException if the arguments are
                // of other types.
                return loadConstantFromField((ThreeMaps) arg1, (PropertyName) arg2);
            case 1:
                return loadConstantFromProperty((ThreeMaps) arg1, (PropertyName) arg2);
            case 2:
                return Boolean.FALSE;
            case 3:
                return Boolean.FALSE;
            default:
                // A null comparison result is reported as 0, so no answer and equal look the same
                // to the caller.
                Integer result = IntegerOps.compare((IntegerOperand) arg1, (IntegerOperand) arg2);
                return Integer.valueOf(result == null ? 0 : result);
        }
    }
}
