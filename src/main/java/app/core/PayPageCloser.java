package app.core;

import com.torvenix.translation.common.feature.ui.PayWebViewActivity;

/** Closes the pay page (PayJsBridge, on the UI thread). Moved out of DispatchRunnable (its case 16). */
public final class PayPageCloser implements Runnable {
    public final Object target;

    public PayPageCloser(PayWebViewActivity target) {
        this.target = target;
    }

    @Override
    public void run() {
                ((PayWebViewActivity) this.target).finish();
    }
}
