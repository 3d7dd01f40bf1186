/*
 * Draws three dots that shrink and grow in a staggered loop as a refresh header. onInitialized
 * starts the clock and switches the paint to the primary colour. dispatchDraw places the dots from
 * the view bounds, scales each from elapsed time, and requests another frame while running is
 * true. onFinish stops the loop and switches to the secondary colour. setPrimaryColors stores both
 * colours and puts whichever matches the running state on the paint.
 */
package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;

public final class LoadingDotsView extends RefreshHeaderWrapper implements RefreshComponent {

    public Paint paint;
    public float padding;

    public long startTime;
    public AccelerateDecelerateInterpolator interpolator;
    public int primaryColor;
    public int secondaryColor;
    public boolean primaryColorsSet, secondaryColorsSet;
    public boolean running = false;


    public LoadingDotsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        interpolator = new AccelerateDecelerateInterpolator();
    }

    @Override
    public final void onInitialized(RefreshLayout layout, int height, int maxDragHeight) {
        // A repeated start is ignored, so the clock is not reset mid-animation.
        if (running) return;
        invalidate();
        running = true;
        startTime = System.currentTimeMillis();
        paint.setColor(primaryColor);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // For a 200 by 100 view with padding 10, size is 80 / 6 ≈ 13.3 and the dot centres fall at
        // about 63.3, 100 and 136.7, so the middle dot is centred.
        float size = (Math.min(width, height) - 2.0f * padding) / 6;
        float x = width / 2f - (padding + 2 * size);
        float y = height / 2f;

        long time = System.currentTimeMillis() - startTime;

        for (int i = 0; i < 3; i++) {
            // Dot i waits 120·(i+1) ms (120, 240, 360) and then cycles every 750 ms; before its
            // wait ends t is 0 and the dot draws full size.
            long innerTime = time - 120 * (i + 1);
            float t = innerTime > 0 ? innerTime % 750 / 750f : 0;
            float k = interpolator.getInterpolation(t);
            canvas.save();
            canvas.translate(x + i * 2 * size + i * padding, y);
            // The scale falls from 1 to 0.3 over the first half of the eased cycle and climbs back
            // to 1 over the second; both branches give 0.3 at k = 0.5.
            if (k < 0.5) {
                float scale = 1 - k * 2 * 0.7f;
                canvas.scale(scale, scale);

            } else {
                float scale = -0.4f + k * 2 * 0.7f;
                canvas.scale(scale, scale);
            }
            canvas.drawCircle(0, 0, size, paint);
            canvas.restore();
        }
        super.dispatchDraw(canvas);
        // Invalidating from inside the draw keeps frames coming until onFinish clears running.
        if (running) {
            invalidate();
        }
    }

    @Override
    public final int onFinish(RefreshLayout layout, boolean success) {
        running = false;
        startTime = 0;
        paint.setColor(secondaryColor);
        return 0;
    }

    @Override
    @Deprecated
    public void setPrimaryColors(int... colors) {
        // The primary colour is taken only when at least two colours are passed, and reaches the
        // paint only while running.
        if (!primaryColorsSet && colors.length > 1) {
            int color = primaryColor = colors[0];
            primaryColorsSet = true;
            if (running) {
                paint.setColor(color);
            }
            primaryColorsSet = false;
        }
        if (!secondaryColorsSet) {
            if (colors.length > 1) {
                int color = secondaryColor = colors[1];
                secondaryColorsSet = true;
                if (!running) {
                    paint.setColor(color);
                }
            } else if (colors.length > 0) {
                // With a single colour, the secondary colour comes from ColorUtils.withAlpha given
                // 0x99ffffff and that colour.
                int color = secondaryColor = ColorUtils.withAlpha(0x99ffffff, colors[0]);
                secondaryColorsSet = true;
                if (!running) {
                    paint.setColor(color);
                }
            }
            secondaryColorsSet = false;
        }
    }

}
