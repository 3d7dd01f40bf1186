/*
 * Scroll listener that keeps a flag on the web page activity equal to whether the view is scrolled
 * to the very top.
 */
package app.core;

import com.bytedance.sdk.openadsdk.core.activity.base.TTSevenScreenWebPageActivity;

public final class SevenScreenScrollListener implements android.view.View.OnScrollChangeListener {
    public final TTSevenScreenWebPageActivity activity;

    public SevenScreenScrollListener(TTSevenScreenWebPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollChange(android.view.View v, int scrollX, int scrollY,
                                     int oldScrollX, int oldScrollY) {
        // Horizontal scroll and the old positions are ignored; only a scrollY of 0 sets the flag
        // true.
        this.activity.a0 = (scrollY == 0);
    }
}
