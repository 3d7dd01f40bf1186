package app.core;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/** The app's switches: the privacy consent key and the analytics session that starts once it is given. */
public final class AppConfig {

    public static final String KEY_PRIVACY_AGREED = "privacy_agreed";

    /** The sandboxed app in use, and the prefixes of its language pair (+ package), as the sync translator keeps them. */
    public static final String KEY_CURRENT_APP = "sync_translate_current_app";
    public static final String KEY_SOURCE_LANGUAGE = "source_lang";
    public static final String KEY_TARGET_LANGUAGE = "target_lang";

    private static final AppConfig INSTANCE = new AppConfig();

    /** A sync-translation engine mode chosen by hand; off by default (the device decides). */
    public boolean engineOverridden;
    public LanguageCodes engineType = LanguageCodes.PRIMARY;

    /** The context that analytics were started with; null until AnalyticsHelper.start(). */
    public static Context current;

    private AppConfig() {
    }

    /** Counts an analytics event (a home entry used), once analytics run. */
    public static void track(Context context, EventKey event) {
        if (isAnalyticsEnabled()) {
            MobclickAgent.onEvent(context, event.key);
        }
    }

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    /** Analytics run only after the user has agreed to the privacy policy. */
    public static boolean isAnalyticsEnabled() {
        return KvStore2.getBoolean(KEY_PRIVACY_AGREED);
    }
}
