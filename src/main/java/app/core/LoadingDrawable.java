package app.core;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * The loading spinner: TICKS ticks on a circle, the head tick opaque and those behind it fading;
 * each step of its FrameAnimator moves the head one tick on. Nothing moves unless the animator
 * runs (CommonProgressBar starts and stops it).
 */
public final class LoadingDrawable extends Drawable {
    public static final int TICKS = 12;

    public final FrameAnimator animator;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int size;
    private int step;

    public LoadingDrawable(int size, int color) {
        this.size = size;
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        animator = new FrameAnimator(this);
    }

    /** The tick that is drawn opaque, 0 .. TICKS-1. */
    public int getStep() {
        return step;
    }

    /** Moves the head on by steps ticks and redraws. */
    public void advance(long steps) {
        step = (int) ((step + steps) % TICKS);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float radius = Math.min(bounds.width(), bounds.height()) / 2f;
        if (radius <= 0) return;
        float inner = radius * 0.5f;
        float outer = radius * 0.9f;
        paint.setStrokeWidth(radius * 0.15f);
        int baseAlpha = paint.getAlpha();
        int save = canvas.save();
        canvas.translate(bounds.exactCenterX(), bounds.exactCenterY());
        for (int i = 0; i < TICKS; i++) {
            int behind = (step - i + TICKS) % TICKS;
            paint.setAlpha(baseAlpha * (255 - behind * 200 / TICKS) / 255);
            canvas.save();
            canvas.rotate(i * 360f / TICKS);
            canvas.drawLine(0, -inner, 0, -outer, paint);
            canvas.restore();
        }
        canvas.restoreToCount(save);
        paint.setAlpha(baseAlpha);
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
