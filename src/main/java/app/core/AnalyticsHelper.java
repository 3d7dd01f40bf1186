package app.core;

import android.app.Application;

/**
 * Starts the analytics session (Umeng and TalkingData, stand-ins in stubs/) in the main process
 * once the privacy policy is agreed: page events are sent only while AppConfig.current is set.
 */
public final class AnalyticsHelper {

    private static Application application;

    private AnalyticsHelper() {
    }

    /** The SDK stand-ins keep no state before init. */
    public static void preInit() {
    }

    public static void init(Application app) {
        application = app;
    }

    /** The SDK stand-ins take no configuration. */
    public static void configure() {
    }

    public static void start() {
        AppConfig.current = application;
    }
}
