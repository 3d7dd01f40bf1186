package app.core;

/**
 * The open translation settings dialog, as TranslationManager holds it while the dialog shows.
 * Stands for ActivityCallbackHandler(6, dialog), whose code is not in the R8-merged class.
 */
public final class SettingsDialogListener {

    public final TranslationSettingsDialog dialog;

    public SettingsDialogListener(TranslationSettingsDialog dialog) {
        this.dialog = dialog;
    }
}
