/*
 * Interpolator over a table of evenly spaced key values that clamps inputs to 0 and 1.
 */
package app.core;

import android.view.animation.Interpolator;

public abstract class LookupInterpolator implements Interpolator {
    public final float[] keyValues;
    public final float stepSize;

    public LookupInterpolator(float[] keyValues) {
        this.keyValues = keyValues;
        // Needs at least two values; five values give a step of 0.25.
        this.stepSize = 1.0f / (keyValues.length - 1);
    }

    @Override
    public final float getInterpolation(float x2) {
        if (x2 >= 1.0f) {
            return 1.0f;
        }
        if (x2 <= 0.0f) {
            return 0.0f;
        }
        float[] values = this.keyValues;
        // Capping at length - 2 keeps index + 1 in range. For example, five values and input 0.6
        // give index 2 and the fraction (0.6 - 0.5) / 0.25 = 0.4 for b70.c.
        int index = Math.min((int) ((values.length - 1) * x2), values.length - 2);
        float step = this.stepSize;
        float start = values[index];
        return b70.c(values[index + 1], start, (x2 - (index * step)) / step, start);
    }
}
