/*
 * Stand-in for the TalkingData analytics SDK (not served): page begin/end events are kept in
 * memory only. Only the members that the app calls.
 */
package com.tendcloud.tenddata;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class TalkingDataSDK {

    private static final List<String> openPages = new ArrayList<>();

    private TalkingDataSDK() {
    }

    public static synchronized void onPageBegin(Context context, String pageName) {
        openPages.add(pageName);
    }

    public static synchronized void onPageEnd(Context context, String pageName) {
        openPages.remove(pageName);
    }
}
