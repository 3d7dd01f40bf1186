/*
 * Delivers the outcome of a language download to a screen, as a Runnable whose `kind` chooses the
 * branch in `run`. Kinds 0 and 2 carry a `DownloadableLanguage` and show a success or failure
 * toast. Kind 0 then refreshes a `LanguagePickerController` list, and kind 2 refreshes an
 * `ImageTranslationActivity` list. Kind 1 carries a `Function1` callback and hands the result back
 * through the picker. Any other kind does nothing when run.
 */
package app.core;

import android.widget.Toast;

import com.torvenix.qingyi.R;
import com.torvenix.translation.common.feature.translation.ImageTranslationActivity;
import com.torvenix.translation.common.feature.translation.TranslatorSettingsDialogActivity;

public final class DownloadResultTask implements Runnable {
    public final boolean success;
    public final Object target;
    public final Object payload;

    /**
     * General constructor, used for kinds 0 and 2. The caller must pair `kind` with a matching
     * target type, because `run` casts `target` and `payload` by kind. Kind 0 needs a
     * `LanguagePickerController` and kind 2 needs an `ImageTranslationActivity`.
     */
    public DownloadResultTask(boolean success, Object target, DownloadableLanguage payload, int kind) {
        this.kind = kind;
        this.success = success;
        this.target = target;
        this.payload = payload;
    }

    public final int kind;

    @Override
    public final void run() {
        Object payload = this.payload;
        Object target = this.target;
        boolean success = this.success;
        // There is no default branch, so any kind other than 0, 1 or 2 returns without touching
        // the target.
        switch (kind) {
            case 0:
                LanguagePickerController picker = (LanguagePickerController) target;
                DownloadableLanguage langInfo = (DownloadableLanguage) payload;
                String msg;
                if (success) {
                    // Both outcomes format the same display name of the language code. Only the
                    // string resource differs: success uses the "downloaded, select" hint and
                    // failure uses the download-failed text.
                    msg = picker.context.getString(R.string.translation_language_downloaded_select_hint,
                            TranslationLanguage.getDisplayName(langInfo.languageCode));
                } else {
                    msg = picker.context.getString(R.string.translation_language_download_failed,
                            TranslationLanguage.getDisplayName(langInfo.languageCode));
                }

                Toast.makeText(picker.context, msg, Toast.LENGTH_SHORT).show();
                // The list is refreshed after either outcome, not only after a successful
                // download.
                picker.refreshLanguageList();
                break;
            case 1:
                LanguagePickerController picker2 = (LanguagePickerController) target;
                // Progress is dismissed before branching, so it closes on success and on failure
                // alike.
                picker2.dismissProgress();
                Function1 callback = (Function1) payload;
                if (success) {
                    // On success the callback goes to the picker, which decides when to call it.
                    // On failure this task sets `DOWNLOAD_FAILED` and calls the callback with
                    // false itself.
                    picker2.onDownloadSucceeded(callback);
                } else {
                    picker2.setState(LanguagePickerState.DOWNLOAD_FAILED);
                    callback.invoke(false);
                }
                break;
            case 2:
                LogTag logTag = ImageTranslationActivity.LANGUAGE_CODE_LIMIT;
                ImageTranslationActivity activity = (ImageTranslationActivity) target;
                DownloadableLanguage lang2 = (DownloadableLanguage) payload;
                String msg2;
                if (success) {
                    msg2 = activity.getString(R.string.translation_language_downloaded_select_hint,
                            TranslationLanguage.getDisplayName(lang2.languageCode));
                } else {
                    msg2 = activity.getString(R.string.translation_language_download_failed,
                            TranslationLanguage.getDisplayName(lang2.languageCode));
                }

                Toast.makeText(activity, msg2, Toast.LENGTH_SHORT).show();
                activity.updateLanguageList();
                break;
            // default (kind 4 and up): the translator settings screen's pack download result, moved to SettingsPackResultTask
        }
    }

    /**
     * Kind 1 constructor. It fixes `kind` at 1 and stores the callback as the payload. This is the
     * only way to store a `Function1` payload, since the general constructor takes a
     * `DownloadableLanguage`.
     */
    public DownloadResultTask(LanguagePickerController picker, boolean success, Function1 callback) {
        this.kind = 1;
        this.target = picker;
        this.success = success;
        this.payload = callback;
    }
}
