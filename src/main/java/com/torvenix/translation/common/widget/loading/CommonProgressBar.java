/*
 * Shows a frame-animated loading drawable in an ImageView inflated from R.layout.loading. Each
 * start clears the drawable's FrameAnimator stopped flag, resets the animator and posts it as a
 * Choreographer frame callback. Each stop sets the flag and resets it. Visibility and window
 * callbacks route through resumeIfShown, so the animation runs only while the image is actually
 * shown, and detaching from the window stops it.
 */
package com.torvenix.translation.common.widget.loading;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torvenix.qingyi.R;

import app.core.FrameAnimator;
import app.core.LoadingDrawable;
import app.core.LoadingDrawableFactory;

@SuppressLint("NewApi")
public class CommonProgressBar extends RelativeLayout {

    public final ImageView imageView;

    public final Context context;

    public LoadingDrawable loadingDrawable;

    public CommonProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.loading, this);

        imageView = findViewById(R.id.img);
        if (loadingDrawable != null) {
            stopAnimation(loadingDrawable);
        }

        // The constructor starts the animation at once, but the image is transparent (alpha 0 from
        // setLoadingAnim) until restartAnimation makes it opaque.
        loadingDrawable = LoadingDrawableFactory.create(this.context);
        setLoadingAnim(loadingDrawable);
        if (loadingDrawable != null) {
            FrameAnimator animator = loadingDrawable.animator;
            // Zeroing lastFrameTime discards the timestamp of any earlier run before the animator
            // is posted for the next frame.
            animator.stopped = false;
            animator.lastFrameTime = 0L;
            animator.reset();
            animator.choreographer.postFrameCallback(animator);
        }
    }

    /**
     * Static and null-safe so callers can pass the current field without checking it; it removes
     * no callback that is already posted.
     */
    public static void stopAnimation(LoadingDrawable drawable) {
        if (drawable == null) {
            return;
        }
        FrameAnimator animator = drawable.animator;
        animator.stopped = true;
        animator.reset();
        animator.lastFrameTime = 0L;
        animator.callbackRef.get();
    }

    /**
     * 设置动画drawable
     */
    @SuppressLint("WrongConstant")
    private void setLoadingAnim(Drawable drawable) {
        imageView.setImageDrawable(loadingDrawable);
        // Every drawable set here starts fully transparent; restartAnimation is the only place
        // that raises alpha to 1.
        imageView.setAlpha(0f);
    }

    /**
     * 可见时启动动画，否则停止动画
     */
    public final void resumeIfShown() {
        // Errors are printed and swallowed, so a visibility callback never throws out of the view
        // system.
        try {
            if (loadingDrawable != null && imageView != null) {
                // isShown is true only if this view and all its ancestors are visible and attached
                // to a window, so hidden parents also stop the animation.
                if (imageView.isShown()) {
                    if (loadingDrawable != null) {
                        FrameAnimator animator = loadingDrawable.animator;
                        animator.stopped = false;
                        animator.lastFrameTime = 0L;
                        animator.reset();
                        animator.choreographer.postFrameCallback(animator);
                    }
                } else {
                    stopAnimation(loadingDrawable);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重新创建并启动动画
     */
    public final void restartAnimation() {
        // The old animator is stopped first so it does not keep posting frames next to the new
        // one.
        if (loadingDrawable != null) {
            stopAnimation(loadingDrawable);
        }

        loadingDrawable = LoadingDrawableFactory.create(context);
        setLoadingAnim(loadingDrawable);
        imageView.setAlpha(1f);
        if (loadingDrawable != null) {
            FrameAnimator animator = loadingDrawable.animator;
            animator.stopped = false;
            animator.lastFrameTime = 0L;
            animator.reset();
            animator.choreographer.postFrameCallback(animator);
        }

        imageView.setVisibility(VISIBLE);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            if (loadingDrawable != null && imageView != null) {
                // Stopping on detach keeps frame callbacks from driving a view that has left its
                // window.
                stopAnimation(loadingDrawable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        resumeIfShown();
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        resumeIfShown();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Only the VISIBLE case is handled here; for hiding, super.setVisibility triggers
        // onVisibilityChanged, which calls resumeIfShown and stops the animation.
        if (visibility == VISIBLE) {
            if (imageView != null && imageView.isShown()) {
                if (loadingDrawable != null) {
                    FrameAnimator animator = loadingDrawable.animator;
                    animator.stopped = false;
                    animator.lastFrameTime = 0L;
                    animator.reset();
                    animator.choreographer.postFrameCallback(animator);
                }

            }
        }
    }
}
