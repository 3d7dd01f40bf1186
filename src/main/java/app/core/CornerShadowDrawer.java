/*
 * Paints one rounded corner's shadow as a radial gradient inside the arc held by an ArcSegment.
 * Colours and stops go into arrays shared through ShadowPainter, so each call overwrites the
 * previous call's values. A negative sweep is drawn as an inner corner; a positive one grows the
 * oval and clips out the arc's wedge.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

public final class CornerShadowDrawer extends ShadowEdgeDrawer {

    public final ArcSegment params;

    public CornerShadowDrawer(ArcSegment params) {
        this.params = params;
    }

    @Override
    public final void draw(Matrix matrix, ShadowPainter paints, int shadowSize, Canvas canvas) {
        final ArcSegment arc = this.params;
        final float startAngle = arc.startAngle;
        final float sweepAngle = arc.sweepAngle;
        final RectF oval = new RectF(arc.left, arc.top, arc.right, arc.bottom);

        int edgeInsideCorner = sweepAngle < 0f ? 1 : 0;

        final Path arcClipPath = paints.arcPath;
        final int[] shadowColors = ShadowPainter.cornerColors;

        if (edgeInsideCorner != 0) {
            shadowColors[0] = 0;
            shadowColors[1] = paints.endColor;
            shadowColors[2] = paints.middleColor;
            shadowColors[3] = paints.startColor;
        } else {
            arcClipPath.rewind();
            arcClipPath.moveTo(oval.centerX(), oval.centerY());
            arcClipPath.arcTo(oval, startAngle, sweepAngle);
            arcClipPath.close();

            // The wedge path is built from the oval before it grows; insetting by the negative
            // shadow size then widens each side, so a 20-wide oval with size 8 becomes 36 wide.
            final float mShadowRadius = -shadowSize;
            oval.inset(mShadowRadius, mShadowRadius);

            shadowColors[0] = 0;
            shadowColors[1] = paints.startColor;
            shadowColors[2] = paints.middleColor;
            shadowColors[3] = paints.endColor;
        }

        final float cornerRadius = oval.width() / 2.0f;

        // A zero or negative radius draws nothing, which also keeps the division below from
        // dividing by zero.
        if (!(cornerRadius <= 0.0f)) {
            final float[] shadowPositions = ShadowPainter.cornerPositions;
            // Example: radius 20 and shadow size 8 put stop 1 at 0.6 and stop 2 halfway from there
            // to the edge, at 0.8.
            final float shadowRadiusRatio = 1.0f - (shadowSize / cornerRadius);

            shadowPositions[1] = shadowRadiusRatio;

            final float smallDistance = (1.0f - shadowRadiusRatio) / 2.0f;
            shadowPositions[2] = shadowRadiusRatio + smallDistance;

            final RadialGradient gradient = new RadialGradient(
                    oval.centerX(), oval.centerY(), cornerRadius,
                    shadowColors, shadowPositions, Shader.TileMode.CLAMP);

            final Paint shadowPaint = paints.shadowPaint;
            shadowPaint.setShader(gradient);

            canvas.save();
            canvas.concat(matrix);
            // Scales the vertical axis by height over width, 0.5 for a 40 by 20 oval, making the
            // circular gradient elliptical; save and restore keep this, the matrix and the clip
            // from reaching later drawing.
            canvas.scale(1.0f, oval.height() / oval.width());

            if (edgeInsideCorner == 0) {
                canvas.clipPath(arcClipPath, Region.Op.DIFFERENCE);
                canvas.drawPath(arcClipPath, paints.clipPaint);
            }

            canvas.drawArc(oval, startAngle, sweepAngle, true, shadowPaint);
            canvas.restore();
        }
    }
}
