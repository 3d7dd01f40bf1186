/*
 * Stand-in for Umeng's analytics SDK (not served): page-session calls and events, counted in memory so that
 * nothing leaves the device. Only the members that the app calls.
 */
package com.umeng.analytics;

import android.content.Context;

public final class MobclickAgent {

    private static int resumedPages;
    private static final java.util.Map<String, Integer> events = new java.util.HashMap<>();

    private MobclickAgent() {
    }

    public static synchronized void onResume(Context context) {
        resumedPages++;
    }

    public static synchronized void onPause(Context context) {
        resumedPages = Math.max(0, resumedPages - 1);
    }

    public static synchronized void onEvent(Context context, String eventId) {
        events.merge(eventId, 1, Integer::sum);
    }
}
