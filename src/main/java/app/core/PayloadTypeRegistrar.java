/*
 * Registers a PayloadType configuration at class load using the payload variants of the
 * ProtoConfigs calls: a message around template 1, its field 2, then a message around that.
 */
package app.core;

/**
 * Registers the {@link PayloadType} message configuration when the class is loaded.
 */
public final class PayloadTypeRegistrar implements BiAction {
    public static final PayloadTypeRegistrar instance = new PayloadTypeRegistrar();

    // Every path throws.
    @Override
    public final void accept(Object receiver, Object event) {
        if (receiver == null) {
            ConfigSink sink = (ConfigSink) event;
            throw null;
        }
        throw new ClassCastException();
    }
    static {
        // Follows the same wrapping order as the annotation registrars, but the innermost value is
        // a PayloadTypeTemplate rather than an index descriptor.
        ArrayIndexDescriptor desc1 = ProtoConfigs.payloadMessage(PayloadType.class, new PayloadTypeTemplate(1));
        desc1 = ProtoConfigs.payloadField(desc1, 2);
        ProtoConfigs.register(ProtoConfigs.payloadMessage(PayloadType.class, desc1));
    }
}
