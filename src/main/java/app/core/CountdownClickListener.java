package app.core;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.torvenix.translation.common.sandbox.activity.SandboxRewardAdvActivity;

/**
 * The floating menu's tips: kind 3 ("watch an ad") opens the reward-ad page, kind 4 ("renew VIP")
 * opens the main app's member centre.
 */
public final class CountdownClickListener implements View.OnClickListener {

    public static final String VIP_CENTER = "com.torvenix.translation.common.feature.ui.VipCenterWebViewActivity";

    public final CountdownView view;
    public final int kind;

    public CountdownClickListener(CountdownView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        Activity top = ActivityTracker.getInstance().getTopActivity();
        if (top == null) {
            return;
        }
        if (kind == 3) {
            top.startActivity(new Intent(top, SandboxRewardAdvActivity.class));
            return;
        }
        String host = HostServiceClient.getInstance().hostPackageName;
        Intent intent = new Intent();
        intent.setClassName(host != null ? host : top.getPackageName(), VIP_CENTER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            top.startActivity(intent);
        } catch (RuntimeException e) {
            // the main app's member centre is not there
        }
    }
}
