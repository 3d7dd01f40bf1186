package app.core;

import android.view.View;

import com.torvenix.aitranslation.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * The home's settings entry (moved from MainActivityCallback, case 4): the domestic translator
 * settings dialog over the stored display settings, its AI modes behind the domestic guard
 * (AiModeGuard 12) and its save unchecked (HomeSettingsSaveCheck: the home picks no languages).
 */
public final class SettingsClick implements Function1<View, Unit> {
    public final MainActivity activity;

    public SettingsClick(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Unit invoke(View element) {
        MainActivity activity = this.activity;
                View view = element;
                byte[] key = {106, -19};
                byte[] prefix = new byte[0];
                Intrinsics.checkNotNullParameter(view, StringFogDecoder.stringFog.decrypt(key, prefix));
                DomesticTranslatorSettingsDialog settingsDialog = new DomesticTranslatorSettingsDialog(activity);
                settingsDialog.applyState(AlwaysOnSettings.load());
                settingsDialog.guard = new AiModeGuard(12);
                settingsDialog.enforceOfflineModes(true);
                // vipEnabled = MainActivity.needsLoginPrompt() stays out: nothing tells what that
                // flag is; the dialog keeps its own default (VIP marks shown), as on the settings screen
                settingsDialog.refreshViews();
                // actionCallback = MainActivityCallback case 15 (a VIP gate handed a function) stays
                // out: this dialog hands its actionCallback the saved display settings instead
                settingsDialog.saveCallback = new HomeSettingsSaveCheck();
                settingsDialog.show();
                AppConfig.track(activity, HomeEvents.settings);
                return Unit.INSTANCE;
    }
}
