package app.core;

import android.view.MotionEvent;
import android.view.View;

/** Lets every touch on an overlay pass through to the app beneath it. */
public final class PassThroughTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
