/*
 * Reports the outcome and timing of GDTAdSdk start-up back to a GdtAdapterConfiguration. Success
 * passes status 1 and failure passes status 0, each with the stored start time and the current
 * time.
 */
package app.core;

import com.bytedance.msdk.adapter.gdt.GdtAdapterConfiguration;
import com.qq.e.comm.managers.GDTAdSdk;

public final class GdtInitListener implements GDTAdSdk.OnStartListener {
    public final GdtAdapterConfiguration adapterConfiguration;
    /**
     * Passed unchanged as the second argument of notifyInitTime; for example, a startTime of 1000
     * and a failure at 1250 yield notifyInitTime(0, 1000, 1250).
     */
    public final long startTime;

    public GdtInitListener(GdtAdapterConfiguration gdtAdapterConfiguration, long startTime) {
        this.adapterConfiguration = gdtAdapterConfiguration;
        this.startTime = startTime;
    }

    @Override // com.qq.e.comm.managers.GDTAdSdk.OnStartListener
    public final void onStartFailed(Exception exc) {
        // The exception itself is not forwarded; only the failure status and the timing reach the
        // configuration.
        this.adapterConfiguration.notifyInitTime(0, this.startTime, System.currentTimeMillis());
    }

    @Override // com.qq.e.comm.managers.GDTAdSdk.OnStartListener
    public final void onStartSuccess() {
        this.adapterConfiguration.notifyInitTime(1, this.startTime, System.currentTimeMillis());
    }
}
