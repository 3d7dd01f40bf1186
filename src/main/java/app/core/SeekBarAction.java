package app.core;

import android.widget.SeekBar;

/** The domestic settings dialog's background-alpha bar: the preview follows the chosen percentage. */
public final class SeekBarAction implements SeekBar.OnSeekBarChangeListener {
    public final DomesticTranslatorSettingsDialog dialog;

    /** kind: the case number the merged listener had; the calls still pass it, nothing reads it. */
    public SeekBarAction(DomesticTranslatorSettingsDialog dialog, int kind) {
        this.dialog = dialog;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        dialog.backgroundAlpha = progress;
        dialog.applyBackgroundAlpha();
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
