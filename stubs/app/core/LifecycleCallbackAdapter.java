package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Stand-in for the virtual-app engine's adapter: hands the engine's guest-activity callbacks on to
 * an {@link Application.ActivityLifecycleCallbacks}. When the guest's task root is destroyed while
 * finishing, the guest has exited: the engine reports state 3 ({@link SandboxLifecycle#stateListener}).
 */
public final class LifecycleCallbackAdapter implements SandboxLifecycle.Callback {

    public final Application.ActivityLifecycleCallbacks delegate;

    public LifecycleCallbackAdapter(Application.ActivityLifecycleCallbacks delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        delegate.onActivityCreated(activity, savedInstanceState);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        delegate.onActivityStarted(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        delegate.onActivityResumed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        delegate.onActivityPaused(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        delegate.onActivityStopped(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        delegate.onActivitySaveInstanceState(activity, outState);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        delegate.onActivityDestroyed(activity);
        if (activity.isFinishing() && activity.isTaskRoot()) { // the guest exits
            SandboxLifecycle.reportState(3);
        }
    }
}
