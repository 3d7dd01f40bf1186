package app.core;

import android.util.Log;

/** Log helpers with the tag last, as the callers pass it. */
public final class LogUtils {

    private LogUtils() {
    }

    public static void w(String message, Throwable throwable, String tag) {
        Log.w(tag, message, throwable);
    }

    public static void log(int value, String message, String tag) {
        Log.d(tag, message + value);
    }
}
