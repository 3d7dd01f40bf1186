package app.core;

import android.widget.Toast;

import com.torvenix.qingyi.R;
import com.torvenix.translation.common.feature.translation.TranslatorSettingsDialogActivity;

/**
 * The translator settings screen hears how a language pack's download ended: a toast, then the
 * picker's rows again (moved from DownloadResultTask's default case).
 */
public final class SettingsPackResultTask implements Runnable {
    public final boolean success;
    public final Object target;
    public final Object payload;

    public SettingsPackResultTask(boolean success, TranslatorSettingsDialogActivity target, LanguagePair payload) {
        this.success = success;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        Object payload = this.payload;
        Object target = this.target;
        boolean success = this.success;
        TranslatorSettingsDialogActivity settingsActivity = (TranslatorSettingsDialogActivity) target;
        LanguagePair lang3 = (LanguagePair) payload;
        String msg3;
        if (success) {
            msg3 = settingsActivity.getString(R.string.translation_language_downloaded_select_hint,
                    LanguagePair.displayName(lang3));
        } else {
            msg3 = settingsActivity.getString(R.string.translation_language_download_failed,
                    LanguagePair.displayName(lang3));
        }

        Toast.makeText(settingsActivity, msg3, Toast.LENGTH_SHORT).show();
        settingsActivity.refreshLanguageList();
    }
}
