/*
 * Stand-in for Umeng's analytics SDK (not served): page-session calls, counted in memory so that
 * nothing leaves the device. Only the members that the app calls.
 */
package com.umeng.analytics;

import android.content.Context;

public final class MobclickAgent {

    private static int resumedPages;

    private MobclickAgent() {
    }

    public static synchronized void onResume(Context context) {
        resumedPages++;
    }

    public static synchronized void onPause(Context context) {
        resumedPages = Math.max(0, resumedPages - 1);
    }
}
