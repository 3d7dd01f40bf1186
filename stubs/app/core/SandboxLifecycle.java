package app.core;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the virtual-app engine's lifecycle hook (the engine core is not rebuilt here).
 * The app sets {@link #callback} once privacy is agreed; the engine calls it for every activity
 * of the guest app that it runs.
 */
public final class SandboxLifecycle {

    /** The engine's callback type for guest activities. */
    public interface Callback {
        void onActivityCreated(Activity activity, Bundle savedInstanceState);

        void onActivityStarted(Activity activity);

        void onActivityResumed(Activity activity);

        void onActivityPaused(Activity activity);

        void onActivityStopped(Activity activity);

        void onActivitySaveInstanceState(Activity activity, Bundle outState);

        void onActivityDestroyed(Activity activity);
    }

    public static volatile Callback callback;

    /**
     * The app's listener for the guest's sync-translation state, which the engine reports: 0 when
     * it opens a package (OverlayWindowManager), 3 when the guest exits (its task's root activity
     * is destroyed while finishing, LifecycleCallbackAdapter).
     */
    public static volatile OnResultListener stateListener;

    static void reportState(int state) {
        OnResultListener listener = stateListener;
        if (listener != null) {
            listener.onResult(state);
        }
    }

    private SandboxLifecycle() {
    }
}
