package app.core;

import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.torvenix.qingyi.R;
import com.torvenix.translation.common.feature.translation.TranslatorSettingsDialogActivity;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * A row of the translator settings screen's language picker was tapped (moved from
 * ActivityActionHandler mode 1). By the row's pack state: ready, the language is chosen (and the
 * picker closes); not downloaded or failed, its pack download starts; downloading, nothing.
 */
public final class SettingsLanguageAction implements Function1<Object, Unit> {
    public final boolean isSource;

    public final BaseActivity target;

    public SettingsLanguageAction(TranslatorSettingsDialogActivity translatorSettingsDialogActivity, boolean isSource) {
        this.target = translatorSettingsDialogActivity;
        this.isSource = isSource;
    }

    @Override
    public final Unit invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        boolean isSource = this.isSource;
        BaseActivity target = this.target;
        LanguageItemState languageSelection = (LanguageItemState) obj;
        byte[] nameBytes = new byte[]{};
        Intrinsics.checkNotNullParameter(languageSelection, StringFogDecoder.stringFog.decrypt(nameBytes, new byte[]{}));
        int iOrdinal = languageSelection.label.ordinal();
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
            if (!translationSettingsDialog.getTranslator().isSupported(language)) {
                String displayName = LanguagePair.displayName(language);
                Toast.makeText(translationSettingsDialog, (CharSequence) translationSettingsDialog.getString(R.string.translation_language_not_supported, displayName), Toast.LENGTH_SHORT).show();
            } else {
                translationSettingsDialog.refreshLanguageList();
                translationSettingsDialog.getTranslator().downloadLanguage(translationSettingsDialog, language, new SettingsPackDownloadCallback(translationSettingsDialog, language));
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

            AlertDialog dialogInterface = translationSettingsDialog.pickerDialog;
            if (dialogInterface != null) {
                dialogInterface.dismiss();
            }
        }

        return unit;
    }
}
