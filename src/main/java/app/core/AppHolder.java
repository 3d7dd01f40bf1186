package app.core;

/** The sandbox process's language-pack manager, once LanguagePackManager.initialize has run. */
public final class AppHolder {
    public static volatile LanguagePackManager instance;

    private AppHolder() {
    }
}
