package app.core;

import android.view.View;

import com.torvenix.translation.common.feature.translation.TranslatorSettingsDialogActivity;

public final class DismissClickListener implements View.OnClickListener {

    public final int action;

    public final KeyEventHandler handler;

    public DismissClickListener(KeyEventHandler handler, int action) {
        this.action = action;
        this.handler = handler;
    }

    @Override
    public final void onClick(View view) {
        KeyEventHandler keyEventHandler = this.handler;
        switch (this.action) {
            case 0:
                keyEventHandler.dismiss();
                break;
            default:
                SettingsState settingsState = TranslatorSettingsDialogActivity.cachedDimens;
                keyEventHandler.dismiss();
                return;
        }
    }
}
