/*
 * Appends a straight line to a path, with the end point x, y given in coordinates before the
 * matrix m is applied.
 */
package app.core;

import android.graphics.Matrix;
import android.graphics.Path;

public final class PathLineSegment extends PathTransformer {
    public float x;
    public float y;

    @Override
    public final void transformPath(Matrix m, Path p) {
        Matrix matrix = this.matrix;
        m.invert(matrix);
        p.transform(matrix);
        p.lineTo(this.x, this.y);
        p.transform(m);
    }
}
