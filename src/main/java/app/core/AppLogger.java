package app.core;

/** Whether the app's Timber tree has been planted in this process. */
public final class AppLogger {

    public static boolean initialized;

    private AppLogger() {
    }
}
