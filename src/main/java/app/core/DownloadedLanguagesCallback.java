package app.core;

import android.widget.BaseAdapter;

import java.util.Iterator;
import java.util.List;

/**
 * Gets the languages whose packs are on the device, for the translation settings dialog. Moved out
 * of the R8-merged MultiAdapter (its kind 12).
 */
public final class DownloadedLanguagesCallback {
    public final Object target;

    public DownloadedLanguagesCallback(Object target) {
        this.target = target;
    }

    /**
     * Replaces the dialog's done set with languages. It then gives count 2 to every source and
     * target language whose key is in that set and 0 to all others, and refreshes the list if an
     * adapter is attached. Example: languages [de] gives de count 2 in both lists and every other
     * entry 0.
     */
    public void updateSelection(List languages) {
        TranslationSettingsDialog languageSettingsDialog = (TranslationSettingsDialog) target;
        languageSettingsDialog.doneLanguages.clear();
        languageSettingsDialog.doneLanguages.addAll(languages);

        Iterator sourceLanguageIterator = languageSettingsDialog.sourceLanguages.iterator();
        while (true) {
            boolean hasNext = sourceLanguageIterator.hasNext();
            // next is reset to 0 on each pass, so a language dropped from the done set is cleared
            // as well.
            int next = 0;
            if (!hasNext) {
                break;
            }
            NameHolder language = (NameHolder) sourceLanguageIterator.next();
            if (languageSettingsDialog.doneLanguages.contains(language.key)) {
                next = 2;
            }
            language.count = next;
        }
        for (NameHolder language : languageSettingsDialog.targetLanguages) {
            language.count = languageSettingsDialog.doneLanguages.contains(language.key) ? 2 : 0;
        }
        BaseAdapter adapter = languageSettingsDialog.languageAdapter;
        // Without an adapter the counts still change, but nothing redraws.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
