/*
 * Click handler whose integer mode picks one of three actions on a shared
 * LanguagePickerController. Modes 0 and 1 open the controller's language picker for the source or
 * the target side, and each passes its current pair's languages and a LanguageSelectCallback built
 * with the same mode index. Any other mode swaps the controller's source and target pairs in place
 * and then asks the controller to refresh its views and labels.
 */
package app.core;

import android.view.View;

import com.torvenix.qingyi.R;

import app.core.aA;

public final class LanguageSwapListener implements View.OnClickListener {
    public final int mode;
    public final LanguagePickerController owner;

    public LanguageSwapListener(LanguagePickerController owner, int i) {
        this.mode = i;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        LanguagePickerController owner = this.owner;
        // 0: pick the source language, 1: pick the target language, otherwise swap both
        switch (mode) {
            case 0:
                String string = owner.context.getString(R.string.translation_language_source_title);
                byte[] bArr = {};
                aA.d(string, StringFogDecoder.stringFog.decrypt(bArr, new byte[]{}));
                LanguagePair.Companion.getClass();
                // The callback gets index 0, matching this case, and the list passed in comes from
                // the current source pair.
                owner.showLanguagePicker(string, LanguagePair.defaultSource, owner.sourceLanguage.languages, new LanguageSelectCallback(owner, 0));
                return;
            case 1:
                String string2 = owner.context.getString(R.string.translation_language_target_title);
                byte[] bArr2 = {};
                aA.d(string2, StringFogDecoder.stringFog.decrypt(bArr2, new byte[]{}));
                LanguagePair.Companion.getClass();
                owner.showLanguagePicker(string2, LanguagePair.defaultTarget, owner.targetLanguage.languages, new LanguageSelectCallback(owner, 1));
                return;
            default:
                // The old source is held in a local before the field is overwritten, so nothing is
                // lost. The refresh calls run only after both fields are reassigned.
                LanguagePair languagePair = owner.sourceLanguage;
                owner.sourceLanguage = owner.targetLanguage;
                owner.targetLanguage = languagePair;
                owner.refreshLanguageViews();
                owner.refreshLabels();
                return;
        }
    }
}
