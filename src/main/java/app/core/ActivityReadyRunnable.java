package app.core;

import android.app.Activity;

import com.torvenix.translation.common.sandbox.GameLifecycleCallBackImpl;

/**
 * Posted to a resumed guest activity's decor view: once the view has been laid out, the lifecycle
 * callback is told that the activity is ready. Moved out of the R8-merged DispatchRunnable (its
 * kind 9, with the constructor that made it).
 */
public final class ActivityReadyRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public ActivityReadyRunnable(Activity activity, GameLifecycleCallBackImpl callback, String name) {
        this.kind = 9;
        this.target = callback;
    }

    @Override
    public final void run() {
        ((GameLifecycleCallBackImpl) this.target).onActivityReady();
        return;
    }
}
