/*
 * Draws a pull-to-refresh header: a filled wave, a row of dots while pulling, a ring with a
 * rotating sweep while refreshing, and an expanding disc when finishing. Drag callbacks store the
 * wave height, bulge and pull percentage, then invalidate. onReleased starts a sequence that fades
 * the dots, scales the ring in and rotates the sweep endlessly, and it also starts a damped wave
 * bounce. onFinish ends that sequence and grows the disc. Each animator reports to a
 * WaveAnimatorListener given this header and a byte selector, and dispatchDraw paints from the
 * fields.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class SunRefreshHeader extends RefreshHeaderWrapper implements PullRefreshHeader {
    public RectF arcBounds;
    public float baseRadius;
    public int frontColor;
    /**
     * The running refresh sequence; while it is non-null, dispatchDraw draws the ring.
     */
    public AnimatorSet animatorSet;
    public boolean finished;
    public boolean refreshing;
    /**
     * How far the wave's control point bulges past its base height.
     */
    public int waveOffset;
    public int waveHeight;
    public float percent;
    /**
     * x of the wave's control point; negative values put it at the centre.
     */
    public int pullOffset;
    public float circleRadius;
    /**
     * Opacity factor for the dots; they are drawn only while it is above 0.
     */
    public float circleAlpha;
    public Path wavePath;
    public int headerHeight;
    public Paint paint;
    public float ringWidth;
    public int backColor;
    public boolean primaryColor2Set;
    public boolean primaryColor1Set;
    /**
     * Degrees of the ring's arc, measured clockwise from the top.
     */
    public int sweepAngle;
    /**
     * Factor from 0 to 1 applied to the ring's radius and width.
     */
    public float scale;
    /**
     * Radius of the finishing disc, drawn only while it is above 0.
     */
    public float pulseRadius;

    public SunRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onStateChanged(SmartRefreshLayout layout, RefreshState oldState, RefreshState newState) {
        // Ordinals 0 and 1 hide the ring and disc and restore full dot opacity.
        switch (newState.ordinal()) {
            case 0:
            case 1:
                this.scale = 0.0f;
                this.pulseRadius = 0.0f;
                this.circleAlpha = 1.0f;
                return;
            default:
                return;
        }
    }

    @Override
    public void onPulling(float percent, int extendOffset, int height) {
        this.pullOffset = extendOffset;
        invalidate();
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return this.finished;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        float f;
        int cx = getWidth();
        // In edit mode the view's own height is used as the header height.
        int cy = isInEditMode() ? getHeight() : this.headerHeight;
        Path path = this.wavePath;
        // The path runs down the left edge to waveHeight, curves to the right edge through a
        // control point waveOffset lower, and goes up to the top right; drawPath fills it closed.
        path.reset();
        path.lineTo(0.0f, this.waveHeight);
        if (this.pullOffset >= 0) {
            f = this.pullOffset;
        } else {
            f = cx / 2.0f;
        }
        path.quadTo(f, this.waveOffset + this.waveHeight, cx, this.waveHeight);
        path.lineTo(cx, 0.0f);
        Paint paint = this.paint;
        paint.setColor(this.backColor);
        canvas.drawPath(path, paint);
        // row of seven dots that fade towards the edges while pulling
        if (this.circleAlpha > 0.0f) {
            paint.setColor(this.frontColor);
            float equivalentHeight = cy / ElasticInterpolator.SCALE;
            // Dot spacing is a seventh of the width and shrinks once percent passes 1; for width
            // 700 and percent 2 it is 100*2 - 100*1/2 = 150.
            float circleStep = (cx * 1.0f) / 7;
            float f3 = this.percent;
            float circleStep2 = circleStep * f3;
            if (f3 > 1.0f) {
                circleStep2 -= (circleStep * (f3 - 1.0f)) / f3;
            }
            float circleHeight = cy;
            float f4 = this.percent;
            if (f4 > 1.0f) {
                // For cy 200 and percent 2, circleHeight is 200 - 50 = 150, so the dots sit at y
                // 75.
                circleHeight -= ((cy * (f4 - 1.0f)) / 2.0f) / f4;
            }
            for (int index = 0; index <= 6; index++) {
                // Opacity peaks at 255 for the middle dot (index 3) and falls to 255/7, about 36,
                // at the outer dots, scaled by circleAlpha and by a factor that rises toward 1 as
                // height grows.
                double positionScale = ((1.0f - ((Math.abs((index + 1.0f) - 4.0f) / 7.0f) * 2.0f)) * 255.0f) * this.circleAlpha * (1.0d - (1.0d / Math.pow((equivalentHeight / 800.0d) + 1.0d, 15.0d)));
                paint.setAlpha((int) positionScale);
                float f5 = this.circleRadius;
                // Radius approaches circleRadius as height grows; at equivalentHeight 90 it is 0.9
                // of circleRadius.
                float f6 = f5 * (1.0f - (1.0f / ((equivalentHeight / 10.0f) + 1.0f)));
                canvas.drawCircle(((cx / 2.0f) - (f6 / 2.0f)) + (((index + 1.0f) - 4.0f) * circleStep2), circleHeight / 2.0f, f6, paint);
            }
            // Restores full alpha so the shapes drawn next are opaque.
            paint.setAlpha(255);
        }
        if (this.animatorSet != null || isInEditMode()) {
            float currentRadius = this.baseRadius * this.scale;
            float currentWidth = this.ringWidth * this.scale;
            paint.setColor(this.frontColor);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(cx / 2.0f, cy / 2.0f, currentRadius, paint);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(cx / 2.0f, cy / 2.0f, currentRadius + currentWidth, paint);
            // Keeps backColor's RGB with a fixed alpha of 0x55 for the sweep overlay.
            paint.setColor((this.backColor & 16777215) | 0x55000000);
            paint.setStyle(Paint.Style.FILL);
            RectF rectF = this.arcBounds;
            rectF.set((cx / 2.0f) - currentRadius, (cy / 2.0f) - currentRadius, (cx / 2.0f) + currentRadius, (cy / 2.0f) + currentRadius);
            // Filled wedge starting at the top, followed by a matching stroked arc on the outer
            // ring.
            canvas.drawArc(rectF, 270.0f, this.sweepAngle, true, paint);
            paint.setStyle(Paint.Style.STROKE);
            rectF.set((cx / 2.0f) - (currentRadius + currentWidth), (cy / 2.0f) - (currentRadius + currentWidth), (cx / 2.0f) + (currentRadius + currentWidth), (currentRadius + currentWidth) + (cy / 2.0f));
            canvas.drawArc(rectF, 270.0f, this.sweepAngle, false, paint);
            paint.setStyle(Paint.Style.FILL);
        }
        if (this.pulseRadius > 0.0f) {
            paint.setColor(this.frontColor);
            canvas.drawCircle(cx / 2.0f, cy / 2.0f, this.pulseRadius, paint);
        }
        // Children are drawn after the header shapes, so they appear on top.
        super.dispatchDraw(canvas);
    }

    @Override
    public int onFinish(RefreshKernel kernel, boolean success) {
        // Listeners are removed before end so that ending does not notify them.
        if (this.animatorSet != null) {
            this.animatorSet.removeAllListeners();
            this.animatorSet.end();
            this.animatorSet = null;
        }
        int width = getWidth();
        int height = this.headerHeight;
        // Grows the disc to the header's full diagonal, which reaches every corner from the
        // centre; a 300 by 400 header gives 500.
        ValueAnimator pulseAnimator = ValueAnimator.ofFloat(this.baseRadius, (float) Math.sqrt((height * height) + (width * width)));
        pulseAnimator.setDuration(400);
        pulseAnimator.addUpdateListener(new WaveAnimatorListener(this, (byte) 3));
        pulseAnimator.start();
        // Matches the 400 ms duration of the disc animation.
        return 400;
    }

    @Override
    public void onReleased(SmartRefreshLayout layout, int height, int extendHeight) {
        this.waveHeight = height - 1;
        this.refreshing = false;
        ElasticInterpolator interpolator = new ElasticInterpolator(1);

        ValueAnimator fadeOutAnim = ValueAnimator.ofFloat(1.0f, 0.0f);
        fadeOutAnim.setInterpolator(interpolator);
        fadeOutAnim.addUpdateListener(new WaveAnimatorListener(this, (byte) 2));

        ValueAnimator scaleAnim = ValueAnimator.ofFloat(0.0f, 1.0f);
        scaleAnim.setInterpolator(interpolator);
        scaleAnim.addUpdateListener(new WaveAnimatorListener(this, (byte) 0));

        ValueAnimator rotateAnim = ValueAnimator.ofInt(0, 360);
        rotateAnim.setDuration(720L);
        // A repeat count of -1 repeats forever, so the sequence only stops in onFinish or
        // onDetachedFromWindow.
        rotateAnim.setRepeatCount(-1);
        rotateAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        rotateAnim.addUpdateListener(new WaveAnimatorListener(this, (byte) 4));

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(fadeOutAnim, scaleAnim, rotateAnim);
        animatorSet.start();

        // Damped bounce through keyframes; a waveOffset of 100 gives 100, 0, -80, 0, -40, 0 over
        // 800 ms.
        ValueAnimator waveAnim = ValueAnimator.ofInt(this.waveOffset, 0, -((int) (0.8f * this.waveOffset)), 0, -((int) (0.4f * this.waveOffset)), 0);
        waveAnim.addUpdateListener(new WaveAnimatorListener(this, (byte) 1));
        waveAnim.setInterpolator(new ElasticInterpolator(1));
        waveAnim.setDuration(800L);
        waveAnim.start();
        this.animatorSet = animatorSet;
    }

    @Override
    public void onHorizontalDrag(boolean pullDown, float percent, int offsetX, int headerHeight, int maxDragHeight) {
        // Records the current drag offset as the header height used when drawing.
        this.headerHeight = offsetX;
        // Once refreshing is true, later calls keep updating even without pullDown, until
        // onReleased clears the flag.
        if (pullDown || this.refreshing) {
            this.refreshing = true;
            this.waveHeight = Math.min(headerHeight, offsetX);
            // For headerHeight 100 and offsetX 150, waveHeight is 100 and waveOffset is 50*1.9 =
            // 95.
            this.waveOffset = (int) (Math.max(0, offsetX - headerHeight) * 1.9f);
            this.percent = percent;
            invalidate();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Without this, the endlessly repeating rotation would keep running after detach.
        if (this.animatorSet != null) {
            this.animatorSet.removeAllListeners();
            this.animatorSet.end();
            this.animatorSet = null;
        }
    }

    @Override
    @Deprecated
    public void setPrimaryColors(int... colors) {
        // The first colour fills the wave and the second colours the dots, ring and disc; each is
        // applied only while its flag is false.
        if (colors.length > 0 && !this.primaryColor1Set) {
            this.backColor = colors[0];
            this.primaryColor1Set = false;
        }
        if (colors.length > 1 && !this.primaryColor2Set) {
            this.frontColor = colors[1];
            this.primaryColor2Set = false;
        }
    }
}
