package app.core;

import android.view.View;

/**
 * The settings dialog's display-time field: when it loses focus empty or at zero, it goes back to
 * the default time. Stands for FocusAction(3, dialog).
 */
public final class DisplayTimeFocusListener implements View.OnFocusChangeListener {

    public final TranslationSettingsDialog dialog;

    public DisplayTimeFocusListener(TranslationSettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            return;
        }
        String text = dialog.displayTimeInput.getText().toString().trim();
        Integer seconds = kotlin.text.StringsKt.toIntOrNull(text);
        if (seconds == null || seconds <= 0) {
            dialog.displayTimeInput.setText(LocaleStrings.getLocalizedString("", com.torvenix.qingyi.R.string.sync_translate_default_display_time));
        }
    }
}
