/*
 * Runnable that shows a toast in the context of a translation settings dialog, with the language
 * name filled into the message. The mode picks the string resource: 0 uses
 * sync_translate_unsupported_language_detected, 1 uses sync_translate_detected_language, and any
 * other value uses sync_translate_detected_language_downloading. Each branch builds its text with
 * LocaleStrings.getLocalizedString from the value returned by stringFog.decrypt, the resource id
 * and the language name.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import com.torvenix.qingyi.R;

public final class LanguageToastRunnable implements Runnable {

    public final int mode;
    public final TranslationSettingsDialog dialog;
    public final String languageName;

    public LanguageToastRunnable(TranslationSettingsDialog dialog, String languageName, int mode) {
        this.mode = mode;
        this.dialog = dialog;
        this.languageName = languageName;
    }

    @Override
    public final void run() {
        String languageName = this.languageName;
        Dialog dialog = this.dialog;

        switch (mode) {
            case 0: {
                Context context = dialog.getContext();
                byte[] data = {};
                String translated = LocaleStrings.getLocalizedString(StringFogDecoder.stringFog.decrypt(data, new byte[]{}), R.string.sync_translate_unsupported_language_detected, languageName);
                Toast.makeText(context, translated, Toast.LENGTH_SHORT).show();
                return;
            }

            case 1: {
                Context context = dialog.getContext();
                byte[] data = {};
                String translated = LocaleStrings.getLocalizedString(StringFogDecoder.stringFog.decrypt(data, new byte[]{}), R.string.sync_translate_detected_language, languageName);
                Toast.makeText(context, translated, Toast.LENGTH_SHORT).show();
                return;
            }

            default: {
                Context context = dialog.getContext();
                byte[] data = {};
                String translated = LocaleStrings.getLocalizedString(StringFogDecoder.stringFog.decrypt(data, new byte[]{}), R.string.sync_translate_detected_language_downloading, languageName);
                // Only this branch uses the long duration; modes 0 and 1 show a short toast.
                Toast.makeText(context, translated, Toast.LENGTH_LONG).show();
                return;
            }
        }
    }
}
