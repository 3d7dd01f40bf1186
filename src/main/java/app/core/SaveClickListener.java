package app.core;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.torvenix.qingyi.R;

import kotlin.ranges.RangesKt;

/**
 * The domestic settings dialog's save: refused while source and target are the same (its
 * saveCallback asks); else the modes (AI only where the guard allows it) and the background alpha
 * are stored, the display settings handed to its actionCallback, and the dialog closed.
 */
public final class SaveClickListener implements View.OnClickListener {
    public final DomesticTranslatorSettingsDialog dialog;
    public final int kind;
    public final Context context;

    public SaveClickListener(DomesticTranslatorSettingsDialog dialog, int kind, Context context) {
        this.dialog = dialog;
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        DomesticTranslatorSettingsDialog dialog = this.dialog;
        if (dialog.saveCallback != null && Boolean.TRUE.equals(dialog.saveCallback.invoke())) {
            Toast.makeText(context, R.string.translation_screen_same_language, Toast.LENGTH_SHORT).show();
            return;
        }
        dialog.enforceOfflineModes(false);
        KvStore2.put(dialog.realtimeMode.ordinal(), "domestic_translator_realtime_mode");
        KvStore2.put(dialog.singleMode.ordinal(), "domestic_translator_single_mode");
        KvStore2.put(RangesKt.coerceIn(dialog.backgroundAlpha, 0, 100), "domestic_translator_result_background_alpha");
        SettingsState state = new SettingsState(dialog.displayMode, dialog.hideMode, HideDelayInput.parse(dialog.bindings.etHideAfter.getText()));
        if (dialog.actionCallback != null) {
            dialog.actionCallback.invoke(state);
        }
        dialog.dismiss();
    }
}
