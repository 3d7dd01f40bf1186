/*
 * Holds a shared instance. Initializing the class registers a single PayloadType field
 * configuration with ProtoConfigs.
 */
package app.core;

public final class PayloadSingleChecker implements BiAction {

    public static final PayloadSingleChecker INSTANCE = new PayloadSingleChecker();

    public PayloadSingleChecker() {
    }

    static {
        // One field wraps PayloadConfig(1) directly, with no ordinal layer.
        ProtoConfigs.register(ProtoConfigs.field(PayloadType.class, new PayloadConfig(1)));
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
