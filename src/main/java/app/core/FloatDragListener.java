package app.core;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

/**
 * Drags a floating window with the finger: once the finger has moved more than 10 px the window
 * follows it. The release that ends a drag is handed to the view's touch handler (to snap the
 * window to an edge) and reported to the callback; it is not taken as a click.
 */
public final class FloatDragListener implements View.OnTouchListener {

    private static final float SLOP = 10.0f;

    public final DragState state;
    public final OnResultListener callback;
    public final FloatTranslateView view;
    public final WindowManager windowManager;
    public final WindowManager.LayoutParams params;

    public FloatDragListener(DragState state, OnResultListener callback, FloatTranslateView view,
                             WindowManager windowManager, WindowManager.LayoutParams params) {
        this.state = state;
        this.callback = callback;
        this.view = view;
        this.windowManager = windowManager;
        this.params = params;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                state.downX = event.getRawX();
                state.downY = event.getRawY();
                state.startX = params.x;
                state.startY = params.y;
                state.moved = false;
                return false;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getRawX() - state.downX;
                float dy = event.getRawY() - state.downY;
                if (!state.moved && Math.abs(dx) < SLOP && Math.abs(dy) < SLOP) {
                    return false;
                }
                state.moved = true;
                params.x = state.startX + (int) dx;
                params.y = state.startY + (int) dy;
                try {
                    windowManager.updateViewLayout(view, params);
                } catch (IllegalArgumentException e) {
                    // the window is gone
                }
                return false;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!state.moved) {
                    return false;
                }
                state.moved = false;
                if (view.resultCallback != null) {
                    view.resultCallback.onTouch(event);
                }
                callback.onResult(Boolean.TRUE);
                return true;
            default:
                return false;
        }
    }
}
