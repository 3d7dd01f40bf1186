/*
 * A base for path transforms that keeps one reusable Matrix per instance.
 */
package app.core;

import android.graphics.Matrix;
import android.graphics.Path;

public abstract class PathTransformer {
    public final Matrix matrix = new Matrix();

    public abstract void transformPath(Matrix matrix, Path originalPath);
}
