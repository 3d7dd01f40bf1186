package app.core;

/** Process-wide slot for the callback that the Application installs at start. */
public final class GlobalConfig {

    public static GlobalCallback callback;

    private GlobalConfig() {
    }
}
