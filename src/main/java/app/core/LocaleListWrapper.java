/*
 * Wraps an Android LocaleList, held in PlatformLocaleList, as a value with equality, hashing,
 * indexing and a text form. forLanguageTags turns a comma-separated tag string into a wrapper and
 * returns the shared EMPTY for null or empty input.
 */
package app.core;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListWrapper {
    public static final LocaleListWrapper EMPTY;
    public final PlatformLocaleList delegate;

    static {
        LocaleList localeList;
        localeList = new LocaleList(new Locale[0]);
        EMPTY = new LocaleListWrapper(new PlatformLocaleList(localeList));
    }

    public LocaleListWrapper(PlatformLocaleList platformLocaleList) {
        this.delegate = platformLocaleList;
    }

    public static LocaleListWrapper forLanguageTags(String tags) {
        LocaleList localeList;
        if (tags == null || tags.isEmpty()) {
            return EMPTY;
        }
        // Limit -1 keeps trailing empty parts, so "en,fr," yields three parts, and each part is
        // passed to Locale.forLanguageTag.
        String[] parts = tags.split(",", -1);
        Locale[] locales = new Locale[parts.length];
        for (int i = 0; i < locales.length; i++) {
            locales[i] = Locale.forLanguageTag(parts[i]);
        }
        // Android's LocaleList rejects repeated locales, so input such as "en,en" fails here with
        // IllegalArgumentException.
        localeList = new LocaleList(locales);
        return new LocaleListWrapper(new PlatformLocaleList(localeList));
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof LocaleListWrapper) {
            // Equality goes through the delegate, while hashCode, get, size and toString read its
            // list field directly.
            return this.delegate.equals(((LocaleListWrapper) other).delegate);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.delegate.list.hashCode();
    }

    public final Locale get(int i) {
        return this.delegate.list.get(i);
    }

    public final int size() {
        return this.delegate.list.size();
    }

    @Override
    public final String toString() {
        return this.delegate.list.toString();
    }
}
