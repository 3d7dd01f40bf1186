/*
 * Holds a shared instance. Initializing the class registers a four-layer field configuration for
 * PayloadType with ProtoConfigs.
 */
package app.core;

public final class PayloadDeepChecker implements BiAction {

    public static final PayloadDeepChecker INSTANCE = new PayloadDeepChecker();

    public PayloadDeepChecker() {
    }

    static {
        // The innermost field wraps PayloadConfig(1), and ordinals 2, 3 and 4 each wrap the layer
        // inside before the next field.
        ProtoConfigs.register(ProtoConfigs.field(PayloadType.class, ProtoConfigs.ordinal(ProtoConfigs.field(PayloadType.class, ProtoConfigs.ordinal(ProtoConfigs.field(PayloadType.class, ProtoConfigs.ordinal(ProtoConfigs.field(PayloadType.class, new PayloadConfig(1)), 2)), 3)), 4)));
    }

    @Override
    public final void verify(Object isValid, Object error) {
        if (isValid == null) {
            PairHolder holder = (PairHolder) error;
            throw null;
        }
        throw new ClassCastException();
    }
}
