/*
 * State and window operations for a floating view shown through WindowManager. The attached flag
 * gates updateLayout and detach, and detach clears it whether or not removal succeeds.
 * clampPosition keeps the layout x and y inside the screen size fields, letting the view run past
 * the right or bottom edge by up to half its measured size. notifyResult passes result code 2 to
 * the view's listener.
 */
package app.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.view.WindowManager;

public final class FloatingWindowHelper {

    public WindowManager.LayoutParams layoutParams;
    public int screenWidth;
    public FloatTranslateView contentView;
    public Handler handler;
    public WindowManager windowManager;
    public float touchY;
    public Activity activity;
    public Vibrator vibrator;
    public float touchX;
    public int screenHeight;
    public boolean attached;
    public boolean dragging;
    public FloatLongPressRunnable task;
    public boolean runnablePosted;

    public final void detach() {
        if (!this.attached) {
            return;
        }

        try {
            this.windowManager.removeViewImmediate(this.contentView);
        } catch (NullPointerException | IllegalArgumentException | IllegalStateException e) {
            e.printStackTrace();
        } finally {
            // Cleared in finally, so a failed removal still marks the helper detached and a repeat
            // call returns early.
            this.attached = false;
        }
    }

    public final void clampPosition() {
        WindowManager.LayoutParams layoutParams = this.layoutParams;
        if (layoutParams == null) return;
        if (screenWidth <= 0 || screenHeight <= 0) return;

        int width = 0;
        View contentViewObj = contentView;
        if (contentViewObj != null && contentViewObj.getMeasuredWidth() > 0) {
            width = contentView.getMeasuredWidth();
        }

        int height = 0;
        View contentViewObj2 = contentView;
        if (contentViewObj2 != null && contentViewObj2.getMeasuredHeight() > 0) {
            height = contentView.getMeasuredHeight();
        }

        // Example: screenWidth 1080 and measured width 200 give maxX 980, so x 1050 becomes 980
        // and x -20 becomes 0; an unmeasured view counts as width 0 and allows up to 1079.
        int maxX = Math.max(0, screenWidth - Math.max(1, width / 2));
        int maxY = Math.max(0, screenHeight - Math.max(1, height / 2));

        layoutParams.x = Math.max(0, Math.min(layoutParams.x, maxX));
        layoutParams.y = Math.max(0, Math.min(layoutParams.y, maxY));
    }

    public final void notifyResult() {
        FloatTranslateView view = this.contentView;
        if (view == null) return;

        OnResultListener callback = view.callback;
        if (callback == null) return;

        callback.onResult(2);
        // Cleared only when a listener exists; with no listener the flag keeps its value.
        view.awaitingResult = false;
    }

    public final void updateLayout() {
        if (!this.attached) return;
        View view = this.contentView;
        if (view == null) return;
        if (view.getContext() == null) return;

        this.windowManager.updateViewLayout(this.contentView, this.layoutParams);
    }

}
