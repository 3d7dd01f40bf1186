/*
 * Stand-in for the Tencent ad SDK's entry point (com.qq.e), which can't be had here. init only
 * remembers the app id; no ad is ever served (see RewardVideoAD).
 */
package com.qq.e.comm.managers;

import android.content.Context;

public final class GDTAdSdk {
    private static volatile String appId;

    private GDTAdSdk() {
    }

    public static void init(Context context, String mediaAppId) {
        appId = mediaAppId;
    }
}
