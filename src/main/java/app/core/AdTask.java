/*
 * Runs one of two actions on a holder's native ad, chosen by the mode fixed at construction. Mode
 * 0 destroys the ad if there is one; any other mode sends a win notification carrying the holder's
 * CPM.
 */
package app.core;

import com.qq.e.ads.nativ.NativeUnifiedADData;

public final class AdTask implements Runnable {
    public final int mode;
    public final NativeAdHolder owner;

    public AdTask(NativeAdHolder nativeAdHolder, int i) {
        this.mode = i;
        this.owner = nativeAdHolder;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                NativeUnifiedADData nativeUnifiedADData = this.owner.nativeAd;
                if (nativeUnifiedADData != null) {
                    nativeUnifiedADData.destroy();
                }
                return;
            default:
                NativeAdHolder nativeAdHolder = this.owner;
                // The int cast drops the fraction, so a CPM of 12.9 is sent as 12.
                nativeAdHolder.nativeAd.sendWinNotification((int) nativeAdHolder.getCpm());
                return;
        }
    }
}
