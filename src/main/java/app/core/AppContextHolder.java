package app.core;

import android.app.Application;
import android.content.Context;

/**
 * The application context, installed by the Application at attach time. The code also names it
 * AppContext, AppContextHolder3, ContextHelper and ContextInstaller.
 */
public final class AppContextHolder {

    public static Context context;

    private AppContextHolder() {
    }

    public static void install(Application application) {
        context = application;
    }

    public static Context get() {
        return context;
    }

    public static Context getContext() {
        return context;
    }
}
