package app.core;

import java.util.Locale;

/** The locale the app forces on its contexts (set by the Application; also read as LocaleHolder.locale). */
public final class LanguageManager {

    public static Locale currentLocale;

    private LanguageManager() {
    }
}
