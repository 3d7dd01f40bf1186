package app.core;

import android.view.View;

/**
 * The translation settings dialog's clicks, by kind: 0 cancel, 1 save, 2/11 the display and
 * translation tabs, 3/4 pick the source/target language, 5 swap them, 6-9 the realtime and single
 * engines (offline, or AI for members), 10/12 full overlay or right side, 13/14 always on or hide
 * after a time, 15 the display-time field.
 */
public final class TranslateDialogClickListener implements View.OnClickListener {

    public final TranslationSettingsDialog dialog;
    public final int kind;

    public TranslateDialogClickListener(TranslationSettingsDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        TranslationSettingsDialog dialog = this.dialog;
        switch (kind) {
            case 0:
                dialog.clearPendingTasks();
                dialog.dismiss();
                return;
            case 1:
                save(dialog);
                dialog.clearPendingTasks();
                dialog.dismiss();
                return;
            case 2:
                dialog.switchTab(false);
                return;
            case 11:
                dialog.switchTab(true);
                return;
            case 3:
                dialog.showLanguagePopup(v, true);
                return;
            case 4:
                dialog.showLanguagePopup(v, false);
                return;
            case 5: {
                NameHolder source = find(dialog, dialog.getSourceLang(), true);
                NameHolder target = find(dialog, dialog.getTargetLang(), false);
                NameHolder newSource = find(dialog, dialog.getTargetLang(), true);
                NameHolder newTarget = find(dialog, dialog.getSourceLang(), false);
                if (source != null && target != null && newSource != null && newTarget != null) {
                    dialog.setLanguage(newSource, true);
                    dialog.setLanguage(newTarget, false);
                }
                return;
            }
            case 6:
                dialog.setRealtimeOffline(true);
                dialog.refreshRadioStates();
                return;
            case 7:
                dialog.setRealtimeOffline(!dialog.ensureEntitlement());
                dialog.refreshRadioStates();
                return;
            case 8:
                dialog.setSingleOffline(true);
                dialog.refreshRadioStates();
                return;
            case 9:
                dialog.setSingleOffline(!dialog.ensureEntitlement());
                dialog.refreshRadioStates();
                return;
            case 10:
            case 12:
                dialog.setFullOverlay(kind == 10);
                dialog.fullOverlayRadio.setChecked(kind == 10);
                dialog.rightSideRadio.setChecked(kind != 10);
                return;
            case 13:
                dialog.updateAlwaysOn(true);
                return;
            case 14:
                dialog.updateAlwaysOn(false);
                return;
            default:
                if (!dialog.getAlwaysOn()) {
                    dialog.displayTimeInput.requestFocus();
                }
        }
    }

    private static NameHolder find(TranslationSettingsDialog dialog, String key, boolean source) {
        for (NameHolder holder : source ? dialog.sourceLanguages : dialog.targetLanguages) {
            if (holder.key.equals(key)) {
                return holder;
            }
        }
        return null;
    }

    /**
     * Keeps the dialog's choices under the keys it reads them from (those keys are hidden strings
     * in this copy, as where the dialog reads them), and the engine modes and background in
     * IntervalController.
     */
    private static void save(TranslationSettingsDialog dialog) {
        String appPackage = dialog.getAppPackage();
        KvStore2.put(dialog.getSourceLang(), StringFogDecoder.decryptString(new byte[]{}, new byte[]{}) + appPackage);
        KvStore2.put(dialog.getTargetLang(), StringFogDecoder.decryptString(new byte[]{}, new byte[]{}) + appPackage);
        KvStore2.put(dialog.getFullOverlay() ? 0 : 1, StringFogDecoder.decryptString(new byte[]{}, new byte[]{}));
        KvStore2.put(dialog.getAlwaysOn() ? 0 : 1, StringFogDecoder.decryptString(new byte[]{}, new byte[]{}));
        Integer seconds = kotlin.text.StringsKt.toIntOrNull(dialog.displayTimeInput.getText().toString().trim());
        if (seconds != null && seconds > 0) {
            KvStore2.put(seconds, StringFogDecoder.decryptString(new byte[]{}, new byte[]{}));
        }
        IntervalController counter = IntervalController.getInstance();
        counter.realtimeOffline = dialog.getRealtimeOffline();
        counter.singleOffline = dialog.getSingleOffline();
        counter.maxSteps = dialog.getBackgroundAlpha();
        KvStore2.put(counter.realtimeOffline, IntervalController.KEY_REALTIME_OFFLINE);
        KvStore2.put(counter.singleOffline, IntervalController.KEY_SINGLE_OFFLINE);
        KvStore2.put(counter.maxSteps, IntervalController.maxStepsKey);
    }
}
