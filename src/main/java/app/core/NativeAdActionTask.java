/*
 * Runs one operation, picked by an action code fixed at construction, on the ad data held by an
 * AdDataWrapper. Most codes do nothing when that ad data is null.
 */
package app.core;

import com.qq.e.ads.nativ.NativeUnifiedADData;

public final class NativeAdActionTask implements Runnable {
    public final AdDataWrapper holder;
    public final int action;

    public NativeAdActionTask(AdDataWrapper holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public void run() {
        // The codes are: 0 resume, 1 pause video, 2 destroy and drop the listener, 3 pause the app
        // download, 4 resume it, 5 send a win notification with the CPM cut to an int, and any
        // other value negative feedback.
        switch (this.action) {
            case 0:
                NativeUnifiedADData resumeData = holder.adData;
                if (resumeData != null) resumeData.resume();
                break;
            case 1:
                NativeUnifiedADData pauseVideo = holder.adData;
                if (pauseVideo != null) pauseVideo.pauseVideo();
                break;
            case 3:
                NativeUnifiedADData pauseDownload = holder.adData;
                if (pauseDownload != null) pauseDownload.pauseAppDownload();
                break;
            case 4:
                NativeUnifiedADData resumeDownload = holder.adData;
                if (resumeDownload != null) resumeDownload.resumeAppDownload();
                break;
            case 5:
                holder.adData.sendWinNotification((int) holder.getCpm());
                break;
            case 2:
                NativeUnifiedADData destroy = holder.adData;
                if (destroy != null) destroy.destroy();
                if (holder.listener != null) {
                    holder.listener = null;
                }
                break;
            default:
                NativeUnifiedADData negative = holder.adData;
                if (negative != null) negative.negativeFeedback();
                break;
        }
    }
}
