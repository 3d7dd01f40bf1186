/*
 * Holds a shared instance. Initializing the class registers a two-layer field configuration for
 * PayloadType with ProtoConfigs.
 */
package app.core;

public final class PayloadBasicChecker implements BiAction {

    public static final PayloadBasicChecker INSTANCE = new PayloadBasicChecker();

    public PayloadBasicChecker() {
    }

    static {
        // The inner field wraps PayloadConfig(1), and ordinal 2 wraps that field inside the outer
        // one.
        ProtoConfigs.register(ProtoConfigs.field(PayloadType.class, ProtoConfigs.ordinal(ProtoConfigs.field(PayloadType.class, new PayloadConfig(1)), 2)));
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
