package app.core;

import android.content.Context;

/** The app's switches: the privacy consent key and the analytics session that starts once it is given. */
public final class AppConfig {

    public static final String KEY_PRIVACY_AGREED = "privacy_agreed";

    /** The context that analytics were started with; null until AnalyticsHelper.start(). */
    public static Context current;

    private AppConfig() {
    }

    /** Analytics run only after the user has agreed to the privacy policy. */
    public static boolean isAnalyticsEnabled() {
        return KvStore2.getBoolean(KEY_PRIVACY_AGREED);
    }
}
