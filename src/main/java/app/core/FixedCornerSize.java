/*
 * Supplies one constant float for any rectangle, with value equality on that float.
 */
package app.core;

import android.graphics.RectF;

import java.util.Arrays;

public final class FixedCornerSize implements Bg {
    public final float size;

    public FixedCornerSize(float f) {
        this.size = f;
    }

    /**
     * The rectangle is ignored; every call returns the size given to the constructor.
     */
    @Override
    public final float a(RectF rectF) {
        return this.size;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FixedCornerSize)) {
            return false;
        }
        if (this.size != ((FixedCornerSize) obj).size) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes the boxed size through a one-element array.
        return Arrays.hashCode(new Object[]{Float.valueOf(this.size)});
    }
}
