package app.core;

/** Set once by the Application at start; its kind picks its role, as in the other merged classes. */
public final class DefaultLoaderFactory {

    public final int kind;

    public DefaultLoaderFactory(int kind) {
        this.kind = kind;
    }
}
