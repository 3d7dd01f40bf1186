package app.core;

import android.widget.SeekBar;

/** The overseas settings dialog's background-alpha bar: the preview follows the chosen percentage. */
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final TranslatorSettingsDialog dialog;

    /** kind: the case number the merged listener had; the calls still pass it, nothing reads it. */
    public SeekBarListener(TranslatorSettingsDialog dialog, int kind) {
        this.dialog = dialog;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        dialog.resultBackgroundAlpha = progress;
        dialog.applyBackgroundAlpha();
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
