package app.core;

import android.view.MotionEvent;

/** Gets the touch events of a floating view. */
public interface TouchHandler {
    void onTouch(MotionEvent event);
}
