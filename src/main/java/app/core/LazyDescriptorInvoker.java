/*
 * Exposes a lazily built LazyDescriptor as a two-argument suspend function. The constructor checks
 * both arguments with aA.e and creates two PUBLICATION-mode lazy values, keeping only the first.
 * getMember, getTarget and invoke all force that kept value and share its descriptor, and invoke
 * passes both arguments to its compute method.
 */
package app.core;

public class LazyDescriptorInvoker extends DescriptorBase implements SuspendFunction2 {
    public final Object lazyValue;

    public LazyDescriptorInvoker(DeclarationContainer container, DescriptorRef descriptor) {
        super(container, descriptor);
        aA.e(container, "container");
        aA.e(descriptor, "descriptor");
        LazyMode mode = LazyMode.PUBLICATION;
        this.lazyValue = LazyFactory.lazy(mode, new LazyInitializer(this, 0));
        LazyFactory.lazy(mode, new LazyInitializer(this, 1));
    }

    @Override
    public final ME getMember() {
        return (LazyDescriptor) ((LazyValue) lazyValue).getValue();
    }

    @Override
    public final vE getTarget() {
        return (LazyDescriptor) ((LazyValue) lazyValue).getValue();
    }

    @Override
    public final Object invoke(Object first, Object second) {
        return ((LazyDescriptor) ((LazyValue) lazyValue).getValue()).compute(first, second);
    }
}
