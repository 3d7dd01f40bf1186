package app.core;

import android.view.View;
import android.view.WindowManager;

/** The translation result overlay over a guest activity: a view added to its window while showing. */
public final class OverlayWindow {

    public final WindowManager windowManager;
    public final View view;
    public boolean showing;

    public OverlayWindow(WindowManager windowManager, View view) {
        this.windowManager = windowManager;
        this.view = view;
    }

    public void hide() {
        if (!showing) {
            return;
        }
        try {
            windowManager.removeViewImmediate(view);
        } catch (IllegalArgumentException e) {
            // already removed with its window
        }
        showing = false;
    }
}
