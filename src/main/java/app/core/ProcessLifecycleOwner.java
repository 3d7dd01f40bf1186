/*
 * Exposes a process-wide LifecycleRegistry and counts activity starts. When the count goes from
 * zero to one, it dispatches ON_RESUME the first time, or otherwise cancels the pending stop
 * runnable on the handler.
 */
package app.core;

import android.os.Handler;

public final class ProcessLifecycleOwner implements LifecycleOwner {
    public static final ProcessLifecycleOwner INSTANCE = new ProcessLifecycleOwner();

    public final LifecycleRegistry registry = new LifecycleRegistry(this);
    /**
     * Starts null. It must be non-null whenever the zero-to-one branch runs after firstResume has
     * been cleared, or checkNotNull throws.
     */
    public Handler handler = null;
    public boolean firstResume = true;
    public boolean firstStart = true;
    public int resumedCount;
    public int startedCount;
    public final DispatchRunnable stopRunnable = new DispatchRunnable(17, this);
    public final AdListenerAdapter initRunnable = new AdListenerAdapter(15, this);

    @Override
    public final AbstractObserverHolder getLifecycle() {
        return registry;
    }

    // 计数首次变为 1 时：首次则分发 ON_RESUME，否则撤销待执行的停止任务
    public final void activityStarted() {
        // Example: the first call moves the count from 0 to 1 and dispatches ON_RESUME. A second
        // call moves it to 2 and does nothing more.
        startedCount++;
        if (startedCount == 1) {
            if (firstResume) {
                registry.handleLifecycleEvent(LifecycleEvent.ON_RESUME);
                firstResume = false;
            } else {
                Handler handler = this.handler;
                Intrinsics.checkNotNull(handler);
                handler.removeCallbacks(stopRunnable);
            }
        }
    }

}
