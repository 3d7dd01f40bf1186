/*
 * Builds an Annotation2 message configuration in the static initializer and registers it when the
 * class first loads. The shared instance's accept method cannot return normally, so the class is
 * useful only for what it registers at load time.
 */
package app.core;

/**
 * Registers the {@link Annotation2} message configuration when the class is loaded.
 */
public final class AnnotationRegistrar implements BiAction {
    public static final AnnotationRegistrar instance = new AnnotationRegistrar();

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
        // Each call wraps the previous descriptor. The order is a message around index descriptor
        // 1, then field 2 of it, then a message around that. Only this outermost result reaches
        // register.
        ArrayIndexDescriptor descriptor = ProtoConfigs.message(Annotation2.class, new ArrayIndexDescriptor(1));
        descriptor = ProtoConfigs.field(descriptor, 2);
        ProtoConfigs.register(ProtoConfigs.message(Annotation2.class, descriptor));
    }
}
