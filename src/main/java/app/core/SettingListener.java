package app.core;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.util.Log;

import com.torvenix.translation.common.sandbox.activity.SandboxRewardAdvActivity;

/**
 * The floating menu's settings entry opens the translation settings dialog over the guest's top
 * activity; once the countdown has run out, the same listener on the countdown tip opens the
 * reward-ad page.
 */
public final class SettingListener implements View.OnClickListener {

    public final MenuInfo info;

    public SettingListener(MenuInfo info) {
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        Activity top = ActivityTracker.getInstance().getTopActivity();
        if (top == null) {
            return;
        }
        CountdownView view = (CountdownView) info.view;
        if (view != null && v != view.settingButton) {
            top.startActivity(new Intent(top, SandboxRewardAdvActivity.class));
            return;
        }
        try {
            new TranslationSettingsDialog(top, info.title).show();
        } catch (WindowManager.BadTokenException e) {
            Log.w(LogReporter.TAG, "settings dialog not shown", e);
        }
    }
}
