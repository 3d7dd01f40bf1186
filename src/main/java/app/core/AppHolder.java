package app.core;

/** The guest process's language-pack manager, once it is initialized. */
public final class AppHolder {

    public static volatile LanguagePackManager instance;

    private AppHolder() {
    }
}
