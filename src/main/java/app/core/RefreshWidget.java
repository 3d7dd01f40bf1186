/*
 * Callbacks a header or footer view implements so a SmartRefreshLayout can host it. The widget
 * supplies its view and spinner style, receives sizes on init, drag offsets, horizontal drags,
 * release, animation start and state changes, and takes primary colours. Through onFinish it
 * returns an int result given a success flag.
 */
package app.core;

import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public interface RefreshWidget {
    int onFinish(RefreshController controller, boolean success);

    SpinnerMode getSpinnerStyle();

    View getView();

    boolean supportsHorizontalDrag();

    void onHorizontalDrag(boolean isDragging, float percent, int offset, int left, int right);

    void onInitialized(RefreshController controller, int height, int maxDragHeight);

    void onOffsetChanged(float percent, int offset, int max);

    void onAnimationStart(SmartRefreshLayout smartRefreshLayout, int height, int maxDragHeight);

    void onStateChanged(SmartRefreshLayout smartRefreshLayout, RefreshPhase oldState, RefreshPhase newState);

    void onReleased(AppSession refreshLayout, int height, int maxDragHeight);

    void setPrimaryColors(int... colors);
}
