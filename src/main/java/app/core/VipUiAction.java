package app.core;


import kotlin.jvm.functions.Function0;

/**
 * Runs one of the member-centre bridge's actions on the UI thread (VipWebJsBridge posts them with
 * runOnUiThread). Moved out of DispatchRunnable (its case 26).
 */
public final class VipUiAction implements Runnable {
    public final Object target;

    public VipUiAction(Function0<?> target) {
        this.target = target;
    }

    @Override
    public void run() {
                ((Function0<?>) this.target).invoke();
    }
}
