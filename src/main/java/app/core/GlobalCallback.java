package app.core;

/** Set once by the Application at start; its kind picks its role, as in the other merged classes. */
public final class GlobalCallback {

    public final int kind;

    public GlobalCallback(int kind) {
        this.kind = kind;
    }
}
