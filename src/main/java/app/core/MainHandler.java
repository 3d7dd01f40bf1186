package app.core;

import android.os.Handler;
import android.os.Looper;

/** The main-thread Handler that the floating menu, the settings dialog and their tasks post to. */
public final class MainHandler {

    public static final Handler handler = new Handler(Looper.getMainLooper());

    private MainHandler() {
    }
}
