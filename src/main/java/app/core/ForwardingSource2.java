/*
 * Wraps another SourceWrapper and forwards close and timeout to it; subclasses may override close
 * but not timeout or toString.
 */
package app.core;

import java.io.IOException;

public abstract class ForwardingSource2 implements SourceWrapper {
    public final SourceWrapper delegate;

    public ForwardingSource2(SourceWrapper delegate) {
        aA.e(delegate, "delegate");
        this.delegate = delegate;
    }

    @Override
    public void close() throws IOException {
        delegate.close();
    }

    @Override
    public final Pc0 timeout() {
        return delegate.timeout();
    }

    @Override
    public final String toString() {
        // For a subclass named Foo this prints Foo(...) with the delegate's own string inside.
        return getClass().getSimpleName() + '(' + delegate + ')';
    }
}
