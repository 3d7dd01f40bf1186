package app.core;

/** The floating translate button's state: retries is 1 while it translates, 0 otherwise. */
public final class FloatSettings {

    private static final FloatSettings INSTANCE = new FloatSettings();

    public volatile int retries;

    private FloatSettings() {
    }

    public static FloatSettings getInstance() {
        return INSTANCE;
    }
}
