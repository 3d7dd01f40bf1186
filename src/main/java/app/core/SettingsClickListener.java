package app.core;

import android.view.View;

/**
 * The overseas translator settings dialog's controls by code: 0 translation tab, 7 display tab,
 * 8/9 realtime offline/AI, 10/11 single offline/AI, 1/2 full overlay/right side, 3/4 always on/hide
 * after, 5 the hide-delay field, 6 cancel.
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final TranslatorSettingsDialog dialog;
    public final int kind;

    public SettingsClickListener(TranslatorSettingsDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        TranslatorSettingsDialog dialog = this.dialog;
        switch (kind) {
            case 0:
                dialog.contentTab = SettingsTab.TRANSLATION;
                break;
            case 7:
                dialog.contentTab = SettingsTab.DISPLAY;
                break;
            case 8:
                dialog.realtimeMode = OverseasTranslatorMode.OFFLINE;
                break;
            case 9:
                dialog.realtimeMode = OverseasTranslatorMode.AI;
                break;
            case 10:
                dialog.singleMode = OverseasTranslatorMode.OFFLINE;
                break;
            case 11:
                dialog.singleMode = OverseasTranslatorMode.AI;
                break;
            case 1:
                dialog.overlayStyle = OverlayMode.FULL_OVERLAY;
                break;
            case 2:
                dialog.overlayStyle = OverlayMode.RIGHT_SIDE;
                break;
            case 3:
                dialog.hideMode = AlwaysOnMode.ALWAYS_ON;
                break;
            case 4:
            case 5:
                dialog.hideMode = AlwaysOnMode.HIDE_AFTER;
                break;
            default:
                dialog.dismiss();
                return;
        }
        dialog.refreshViews();
    }
}
