package app.core;

/** The SharedPreferences file in which the floating translate window keeps its position. */
public final class PrefsConfig {

    public static final String PREFS_NAME = "sync_translate_float";

    private PrefsConfig() {
    }
}
