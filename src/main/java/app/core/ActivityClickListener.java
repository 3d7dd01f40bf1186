package app.core;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.torvenix.qingyi.R;

import kotlin.ranges.RangesKt;

/**
 * The overseas settings dialog's save: refused while source and target are the same (its
 * saveCallback asks); else the modes (AI only where the guard allows it) and the background alpha
 * are stored, the display settings handed to its actionCallback, and the dialog closed.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final TranslatorSettingsDialog dialog;
    public final int kind;
    public final Activity activity;

    public ActivityClickListener(TranslatorSettingsDialog dialog, int kind, Activity activity) {
        this.dialog = dialog;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TranslatorSettingsDialog dialog = this.dialog;
        if (dialog.saveCallback != null && Boolean.TRUE.equals(dialog.saveCallback.invoke())) {
            Toast.makeText(activity, R.string.translation_screen_same_language, Toast.LENGTH_SHORT).show();
            return;
        }
        dialog.normalizeAndSave(false);
        KvStore2.put(dialog.realtimeMode.ordinal(), "overseas_translator_realtime_mode");
        KvStore2.put(dialog.singleMode.ordinal(), "overseas_translator_single_mode");
        KvStore2.put(RangesKt.coerceIn(dialog.resultBackgroundAlpha, 0, 100), "overseas_translator_result_background_alpha");
        SettingsState state = new SettingsState(dialog.overlayStyle, dialog.hideMode, HideDelayInput.parse(dialog.binding.etHideAfter.getText()));
        if (dialog.actionCallback != null) {
            dialog.actionCallback.invoke(state);
        }
        dialog.dismiss();
    }
}
