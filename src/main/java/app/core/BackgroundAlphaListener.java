package app.core;

import android.widget.SeekBar;

/**
 * The settings dialog's result-background slider: the preview follows it. Stands for
 * SeekBarAction(dialog, 1).
 */
public final class BackgroundAlphaListener implements SeekBar.OnSeekBarChangeListener {

    public final TranslationSettingsDialog dialog;

    public BackgroundAlphaListener(TranslationSettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        dialog.setBackgroundAlpha(progress);
        dialog.updatePreviewBackground();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
