package app.core;

import android.content.DialogInterface;

import com.torvenix.translation.common.feature.translation.TranslatorSettingsDialogActivity;

/** The translator settings screen's dismiss listeners: 0 the settings dialog (the screen closes), 1 the language picker. */
public final class SettingsListener implements DialogInterface.OnDismissListener {
    public final TranslatorSettingsDialogActivity activity;
    public final int kind;

    public SettingsListener(TranslatorSettingsDialogActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (kind == 0) {
            activity.finish();
        } else {
            activity.pickerDialog = null;
            activity.languageAdapter = null;
        }
    }
}
