package app.core;

import android.content.Context;
import android.content.res.Configuration;
import android.os.LocaleList;

import java.util.Locale;

public abstract class LocaleStrings {
    /**
     * Returns the string resource resolved in the app's configured locale.
     * Falls back to the formatted default value when no context is available
     * or the resource lookup fails.
     */
    public static String getLocalizedString(String defaultValue, int resId, Object... formatArgs) {
        Context context = createLocaleContext(createLocaleContext(SyncTranslateContext.getInstance().context));
        if (context == null) {
            if (formatArgs.length != 0) {
                try {
                    defaultValue = String.format(defaultValue, formatArgs);
                } catch (Exception ignored) {
                }
            }
            return defaultValue;
        }
        try {
            return context.getString(resId, formatArgs);
        } catch (Exception e) {
            // Fallback to default value if resource retrieval fails
            if (formatArgs.length != 0) {
                try {
                    defaultValue = String.format(defaultValue, formatArgs);
                } catch (Exception ignored) {
                }
            }
            return defaultValue;
        }
    }

    /**
     * Create a Context with the configured locale
     */
    public static Context createLocaleContext(Context context) {
        if (context == null) return null;

        Locale locale = LanguageManager.currentLocale;
        if (locale == null) {
            // Use Chinese for Chinese devices, English for others
            locale = DeviceCheck.isChineseDevice() ? Locale.SIMPLIFIED_CHINESE : Locale.ENGLISH;
        }

        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        config.setLocales(new LocaleList(locale));

        return context.createConfigurationContext(config);
    }
}
