/*
 * Builds an Android LocaleList from a comma-separated string of language tags.
 */
package app.core;

import android.os.LocaleList;

public abstract class LocaleListFactory {
    public static LocaleList toLocaleList(String commaSeparatedTags) {
        return LocaleList.forLanguageTags(commaSeparatedTags);
    }
}
