package app.core;

import android.os.Vibrator;

/**
 * The floating translate window's long press: posted a second after the finger went down
 * (FloatTouchHandler); if the finger is still down and has not moved, the phone vibrates and the
 * window's view gets result 2. Moved out of the R8-merged TaskRunnable (its kind 10).
 */
public final class FloatLongPressRunnable implements Runnable {
    public final Object target;

    public FloatLongPressRunnable(Object target) {
        this.target = target;
    }

    @Override
    public final void run() {
        FloatingWindowHelper helper = (FloatingWindowHelper) target;
        if (helper.dragging) {
            Vibrator vibrator = helper.vibrator;
            if (vibrator != null && vibrator.hasVibrator()) {
                helper.vibrator.vibrate(200L);
            }
            helper.notifyResult();
        }
    }
}
