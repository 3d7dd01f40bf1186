package app.core;

import android.app.Activity;

import java.lang.ref.WeakReference;

/** Holds the splash screen for the splash ad load. */
public final class SplashAdLoader {

    public final WeakReference<Activity> activityRef;

    public SplashAdLoader(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }
}
