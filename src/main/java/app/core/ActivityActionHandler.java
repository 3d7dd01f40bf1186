package app.core;

import android.widget.Toast;

import com.github.megatronking.stringfog.xor.StringFogImpl;
import com.torvenix.qingyi.R;
import com.torvenix.translation.common.feature.translation.TranslatorSettingsDialogActivity;


public final class ActivityActionHandler implements SuspendFunction1 {
    public final int mode;
    public final boolean isSource;

    public final BaseActivity target;

    public ActivityActionHandler(TranslatorSettingsDialogActivity translatorSettingsDialogActivity, boolean isSource) {
        this.mode = 1;
        this.target = translatorSettingsDialogActivity;
        this.isSource = isSource;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        boolean isSource = this.isSource;
        BaseActivity target = this.target;
        switch (this.mode) {
            default: {
                LanguageSelection languageSelection = (LanguageSelection) obj;
                SettingsConfig settingsConfig = TranslatorSettingsDialogActivity.cachedDimens;
                byte[] nameBytes = new byte[]{};
                Intrinsics.checkNotNullParameter(languageSelection, SettingsStringFog.INSTANCE.decrypt(nameBytes, new byte[]{}));
                int iOrdinal = languageSelection.action.ordinal();
                TranslatorSettingsDialogActivity translationSettingsDialog = (TranslatorSettingsDialogActivity) target;
                LanguagePair language = languageSelection.language;
                if (iOrdinal != 0) {
                    if (iOrdinal != 1) {
                        if (iOrdinal == 2) {
                            return unit;
                        }
                        if (iOrdinal != 3) {
                            throw new NoWhenBranchMatchedException();
                        }
                    }
                    if (!translationSettingsDialog.getTranslator().supports(language)) {
                        String displayName = LanguagePair.getDisplayName(language);
                        Toast.makeText(translationSettingsDialog, (CharSequence) translationSettingsDialog.getString(R.string.translation_language_not_supported, displayName), Toast.LENGTH_SHORT).show();
                    } else {
                        translationSettingsDialog.refreshLanguageList();
                        translationSettingsDialog.getTranslator().translate(translationSettingsDialog, language, new DispatchCallback(translationSettingsDialog, 15, languageSelection));
                        translationSettingsDialog.refreshLanguageList();
                    }
                } else {
                    if (isSource) {
                        translationSettingsDialog.sourceLanguage = language;
                    } else {
                        translationSettingsDialog.targetLanguage = language;
                    }
                    translationSettingsDialog.selectedLanguageCode = language.code;
                    translationSettingsDialog.updateLanguageTexts();
                    if (translationSettingsDialog.isSameLanguage()) {
                        Toast.makeText(translationSettingsDialog, R.string.translation_screen_same_language, Toast.LENGTH_SHORT).show();
                    }

                    KeyEventHandler dialogInterface = translationSettingsDialog.pickerDialog;
                    if (dialogInterface != null) {
                        dialogInterface.dismiss();
                    }
                }

                return unit;
            }
        }
    }
}
