package app.core;

import android.app.Activity;

import com.torvenix.translation.common.sandbox.BmFloatTool;
import com.torvenix.translation.common.sandbox.GameLifecycleCallBackImpl;

/**
 * Run 300 ms after a guest activity resumed: if the floating tool still belongs to that activity,
 * its tips (trial countdown, VIP expiry) are brought up to date. Stands for the R8 Runnable
 * PostTextTask(activity, callback, name).
 */
public final class FloatTipRefreshTask implements Runnable {

    public final Activity activity;
    public final GameLifecycleCallBackImpl callback;
    public final String name;

    public FloatTipRefreshTask(Activity activity, GameLifecycleCallBackImpl callback, String name) {
        this.activity = activity;
        this.callback = callback;
        this.name = name;
    }

    @Override
    public void run() {
        BmFloatTool tool = callback.floatTool;
        if (tool != null && tool.hostActivity == activity && !activity.isFinishing()) {
            tool.refreshTip(false);
        }
    }
}
