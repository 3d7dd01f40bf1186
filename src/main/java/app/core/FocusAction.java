package app.core;

import android.view.View;

/** The domestic settings dialog's hide-delay field: focusing it chooses the hide-after mode. */
public final class FocusAction implements View.OnFocusChangeListener {
    public final DomesticTranslatorSettingsDialog dialog;

    /** kind: the case number the merged listener had; the calls still pass it, nothing reads it. */
    public FocusAction(int kind, DomesticTranslatorSettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus && dialog.hideMode != AlwaysOnMode.HIDE_AFTER) {
            dialog.hideMode = AlwaysOnMode.HIDE_AFTER;
            dialog.refreshViews();
        }
    }
}
