package app.core;

import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * The click listener of the translator settings: with a domestic settings dialog, its controls by
 * code (7 translation tab, 10 display tab, 11/0 realtime offline/AI, 1/2 single offline/AI, 3/4 full
 * overlay/right side, 5/6 always on/hide after, 8 the hide-delay field, 9 cancel); with a function,
 * the settings screen's rows (language rows, swap button), which call it.
 */
public final class ClickAction implements View.OnClickListener {
    public final int kind;
    public final DomesticTranslatorSettingsDialog dialog;
    public final Function0 action;

    public ClickAction(DomesticTranslatorSettingsDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
        this.action = null;
    }

    public ClickAction(int kind, Function0 action) {
        this.kind = kind;
        this.dialog = null;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        if (action != null) {
            action.invoke();
            return;
        }
        DomesticTranslatorSettingsDialog dialog = this.dialog;
        switch (kind) {
            case 7:
                dialog.translationMode = SettingsTab.TRANSLATION;
                break;
            case 10:
                dialog.translationMode = SettingsTab.DISPLAY;
                break;
            case 11:
                dialog.realtimeMode = DomesticTranslatorMode.OFFLINE;
                break;
            case 0:
                dialog.realtimeMode = DomesticTranslatorMode.AI;
                break;
            case 1:
                dialog.singleMode = DomesticTranslatorMode.OFFLINE;
                break;
            case 2:
                dialog.singleMode = DomesticTranslatorMode.AI;
                break;
            case 3:
                dialog.displayMode = OverlayMode.FULL_OVERLAY;
                break;
            case 4:
                dialog.displayMode = OverlayMode.RIGHT_SIDE;
                break;
            case 5:
                dialog.hideMode = AlwaysOnMode.ALWAYS_ON;
                break;
            case 6:
            case 8:
                dialog.hideMode = AlwaysOnMode.HIDE_AFTER;
                break;
            default:
                dialog.dismiss();
                return;
        }
        dialog.refreshViews();
    }
}
