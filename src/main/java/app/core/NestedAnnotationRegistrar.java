/*
 * Registers a deeper Annotation2 configuration at class load. Each step wraps the previous
 * descriptor in turn: message, field 2, message, field 3, then message.
 */
package app.core;

/**
 * Registers the nested {@link Annotation2} message configuration when the class is loaded.
 */
public final class NestedAnnotationRegistrar implements BiAction {
    public static final NestedAnnotationRegistrar instance = new NestedAnnotationRegistrar();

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
        // Starts from index descriptor 1. The reassignments below must keep their order, because
        // each call wraps the result of the call before it.
        ArrayIndexDescriptor messageDescriptor =
                ProtoConfigs.message(Annotation2.class, new ArrayIndexDescriptor(1));
        messageDescriptor = ProtoConfigs.field(messageDescriptor, 2);
        messageDescriptor = ProtoConfigs.message(Annotation2.class, messageDescriptor);
        messageDescriptor = ProtoConfigs.field(messageDescriptor, 3);
        // Only the final message wrapper is registered. The intermediate descriptors are not
        // registered on their own.
        ProtoConfigs.register(
                ProtoConfigs.message(Annotation2.class, messageDescriptor));
    }
}
