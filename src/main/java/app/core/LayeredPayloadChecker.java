/*
 * Holds a single shared instance. Initializing the class registers a nested map-field
 * configuration for LayeredPayload with ProtoConfigs.
 */
package app.core;

public final class LayeredPayloadChecker implements BiAction {

    public static final LayeredPayloadChecker INSTANCE = new LayeredPayloadChecker();

    public LayeredPayloadChecker() {
    }

    static {
        // Seven mapField layers nest here: the innermost wraps ValueDescriptor(1), and mapOrdinal
        // 2 up to 7 each wrap the layer inside. INSTANCE is created before this block runs.
        ProtoConfigs.register(ProtoConfigs.mapField(LayeredPayload.class, ProtoConfigs.mapOrdinal(ProtoConfigs.mapField(LayeredPayload.class, ProtoConfigs.mapOrdinal(ProtoConfigs.mapField(LayeredPayload.class, ProtoConfigs.mapOrdinal(ProtoConfigs.mapField(LayeredPayload.class, ProtoConfigs.mapOrdinal(ProtoConfigs.mapField(LayeredPayload.class, ProtoConfigs.mapOrdinal(ProtoConfigs.mapField(LayeredPayload.class, ProtoConfigs.mapOrdinal(ProtoConfigs.mapField(LayeredPayload.class, new ValueDescriptor(1)), 2)), 3)), 4)), 5)), 6)), 7)));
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
