/*
 * Stand-in for the Tencent ad SDK's rewarded video (com.qq.e), which can't be had here. No ad ever
 * fills: loadAD answers, on the main thread, with an error, so a reward never arrives.
 */
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

public class RewardVideoAD {
    /** The SDK's "no ad to show" code. */
    public static final int NO_AD = 5004;

    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(new AdError(NO_AD, "no ad")));
    }

    public void showAD(Activity activity) {
    }
}
