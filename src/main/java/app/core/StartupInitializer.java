package app.core;

import android.app.Application;

/** Start-up work that the Application runs in every process. */
public final class StartupInitializer {

    private StartupInitializer() {
    }

    public static void init(Application application) {
        AppContextHolder.install(application);
    }
}
