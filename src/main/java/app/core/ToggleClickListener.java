/*
 * Handles clicks on the floating translate view's toggle, ignoring repeats via the view's
 * lastClickTime. If the view is not ready, it posts a not-ready toast on the top activity. If a
 * state change is pending, the click is dropped. Otherwise it reports a result to the view's
 * callback, based on mode and the retries setting.
 */
package app.core;

import android.app.Activity;
import android.view.View;

import com.torvenix.qingyi.R;

public final class ToggleClickListener implements View.OnClickListener {
    public final FloatTranslateView owner;
    public final int mode;

    public ToggleClickListener(FloatTranslateView floatTranslateView, int i) {
        this.owner = floatTranslateView;
        this.mode = i;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        FloatTranslateView floatTranslateView = this.owner;
        long currentTimeMillis = System.currentTimeMillis();
        // Ignore clicks that come within one second of the previous one
        if (currentTimeMillis - floatTranslateView.lastClickTime >= 1000) {
            // The timestamp is updated before the ready and busy checks, so even a click that is
            // then ignored starts a new one-second window.
            floatTranslateView.lastClickTime = currentTimeMillis;
            if (!floatTranslateView.ready) {
                // The toast runs on the UI thread of whichever activity is on top; with no tracked
                // activity nothing is shown.
                Activity topActivity = ActivityTracker.getInstance().getTopActivity();
                if (topActivity != null) {
                    topActivity.runOnUiThread(new NotReadyToastTask(floatTranslateView, topActivity));
                    return;
                }
                return;
            }
            if (FloatTranslateView.isBusy(floatTranslateView.pendingState)) {
                return;
            }
            int i2 = FloatSettings.getInstance().retries;
            // Any non-zero mode only reports 0 and leaves the view's state alone.
            if (this.mode != 0) {
                OnResultListener onResultListener = floatTranslateView.callback;
                if (onResultListener != null) {
                    onResultListener.onResult(0);
                    return;
                }
                return;
            } else if (i2 == 1) {
                floatTranslateView.updateState(false);
                OnResultListener onResultListener2 = floatTranslateView.callback;
                if (onResultListener2 != null) {
                    onResultListener2.onResult(1);
                    floatTranslateView.open = false;
                    floatTranslateView.imageView.setImageResource(R.drawable.magic_icon_open);
                    return;
                }
                return;
            } else {
                // Any other retries value turns the state on and reports 0.
                floatTranslateView.updateState(true);
                OnResultListener onResultListener3 = floatTranslateView.callback;
                if (onResultListener3 != null) {
                    onResultListener3.onResult(0);
                    return;
                }
                return;
            }
        }
    }
}
