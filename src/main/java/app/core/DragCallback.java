/*
 * Callback base for a drag helper: subclasses must decide which view to capture and must react to
 * movement and release. The edge and idle-state hooks do nothing, and the clamp and drag-range
 * methods return 0 unless overridden.
 */
package app.core;

import android.view.View;

public abstract class DragCallback {

    public void onEdgeTouched(int edge, View view) {
    }

    public void onIdleStateChanged(int drag) {
    }

    public abstract void onViewPositionChanged(View view, int drag, int left, int dx, int dy);

    public abstract void onViewReleased(View view, float drag, float dy);

    public abstract boolean tryCaptureView(int pointerId, View view);


    public int clampViewPositionVertical(View view, int top, int dy) {
        return 0;
    }

    public int clampViewPositionHorizontal(View view, int left, int dx) {
        return 0;
    }

    public int getViewVerticalDragRange() {
        return 0;
    }

    public int getViewHorizontalDragRange(View view) {
        return 0;
    }
}
