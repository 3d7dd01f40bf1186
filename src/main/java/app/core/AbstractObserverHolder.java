/*
 * Abstract holder that exposes a shared atomic listener reference and leaves attaching and
 * detaching a Visitable to subclasses.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReference;

public abstract class AbstractObserverHolder {
    public AtomicReference listenerRef;

    public abstract void attach(Visitable visitable);

    public abstract void detach(Visitable visitable);
}
