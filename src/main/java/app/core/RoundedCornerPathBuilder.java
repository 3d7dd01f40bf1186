/*
 * Builds the closed outline of a rectangle whose four corners are shaped by a
 * ShapeAppearanceModel, working through reusable per-corner ShapePath and Matrix buffers.
 * buildPath first sizes each corner treatment and computes two transforms per corner, one placing
 * the corner at its rectangle vertex and one placing the following edge at the corner's end point.
 * It then walks the corners in order, joining each to the next with an edge. An edge that overlaps
 * a corner goes into a separate path, which is unioned back at the end. Calls on one instance
 * share these scratch buffers, so they must not overlap.
 */
package app.core;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.BitSet;

public final class RoundedCornerPathBuilder {
    /**
     * Indexed 0 top right, 1 bottom right, 2 bottom left, 3 top left, the order buildPath uses for
     * every per-corner array.
     */
    public final ShapePath[] cornerTreatments = new ShapePath[4];
    /**
     * Per corner: translate to the rectangle vertex, then rotate by a multiple of 90 degrees,
     * mapping corner-local coordinates into bounds space.
     */
    public final Matrix[] edgeTransforms = new Matrix[4];
    /**
     * Per corner: the same rotation, but anchored at the mapped end of that corner's shape, so the
     * following edge starts where the corner ends.
     */
    public final Matrix[] cornerTransforms = new Matrix[4];
    public final PointF tempPoint = new PointF();
    public final Path cornerPath = new Path();
    public final Path edgePath = new Path();
    public final ShapePath edgeTreatment = new ShapePath();
    public final float[] tempFloats = new float[2];
    public final float[] tempFloatsCopy = new float[2];
    public final Path tempPath = new Path();
    public final Path intersectPath = new Path();
    /**
     * Always true from the only constructor, so every edge is tested for overlap with its corners.
     */
    public final boolean edgeIntersectionEnabled;

    public RoundedCornerPathBuilder() {
        this.edgeIntersectionEnabled = true;
        for (int i = 0; i < 4; i++) {
            this.cornerTreatments[i] = new ShapePath();
            this.edgeTransforms[i] = new Matrix();
            this.cornerTransforms[i] = new Matrix();
        }
    }

    /**
     * Rewinds the output and scratch paths first, so the result depends only on this call's
     * arguments; f is passed to each corner treatment along with its size. shadowRenderer may be
     * null; when given, its delegate must be a PathRecorder, which receives a snapshot of each
     * corner and edge.
     */
    public final void buildPath(ShapeAppearanceModel shapeAppearanceModel, float f, RectF bounds, AdEventHandler shadowRenderer, Path path) {
        CornerTreatment cornerTreatment;
        CornerSize cornerSize;
        Object edge;
        path.rewind();
        Path other = this.cornerPath;
        other.rewind();
        Path edgePath = this.edgePath;
        edgePath.rewind();
        // The whole bounds rectangle, subtracted from an edge path that overlaps a corner.
        edgePath.addRect(bounds, Path.Direction.CW);
        int i = 0;
        Matrix[] matrixArr;
        Matrix[] matrixArr2;
        ShapePath[] shapePathArr;
        float[] fArr;
        while (true) {
            matrixArr = this.cornerTransforms;
            matrixArr2 = this.edgeTransforms;
            shapePathArr = this.cornerTreatments;
            fArr = this.tempFloats;
            if (i >= 4) {
                break;
            }
            // The same index-to-corner mapping repeats below for the treatment and the vertex.
            if (i == 1) {
                cornerSize = shapeAppearanceModel.bottomRightCornerSize;
            } else if (i != 2) {
                cornerSize = i != 3 ? shapeAppearanceModel.topRightCornerSize : shapeAppearanceModel.topLeftCornerSize;
            } else {
                cornerSize = shapeAppearanceModel.bottomLeftCornerSize;
            }
            if (i == 1) {
                cornerTreatment = shapeAppearanceModel.bottomRightCorner;
            } else if (i != 2) {
                cornerTreatment = i != 3 ? shapeAppearanceModel.topRightCorner : shapeAppearanceModel.topLeftCorner;
            } else {
                cornerTreatment = shapeAppearanceModel.bottomLeftCorner;
            }
            cornerTreatment.setSize(shapePathArr[i], f, cornerSize.getCornerSize(bounds));
            int next = i + 1;
            // The rotation starts at 90 and grows by 90 per corner: corner 0 gets 90, 1 gets 180,
            // 2 gets 270, and 3 wraps to 0.
            float degrees = next % 4 * 90;
            matrixArr2[i].reset();
            PointF tempPoint = this.tempPoint;
            if (i == 1) {
                tempPoint.set(bounds.right, bounds.bottom);
            } else if (i != 2) {
                if (i != 3) {
                    tempPoint.set(bounds.right, bounds.top);
                } else {
                    tempPoint.set(bounds.left, bounds.top);
                }
            } else {
                tempPoint.set(bounds.left, bounds.bottom);
            }
            // Translate is set first and rotate is pre-applied, so a local point is rotated about
            // the origin and then moved to the vertex; e.g. at bottom right with 180 degrees,
            // local (10, 0) lands at (right - 10, bottom).
            matrixArr2[i].setTranslate(tempPoint.x, tempPoint.y);
            matrixArr2[i].preRotate(degrees);
            fArr[0] = shapePathArr[i].endX;
            fArr[1] = shapePathArr[i].endY;
            // Converts the corner's end point into bounds space; this corner's edge transform is
            // anchored there.
            matrixArr2[i].mapPoints(fArr);
            matrixArr[i].reset();
            matrixArr[i].setTranslate(fArr[0], fArr[1]);
            matrixArr[i].preRotate(degrees);
            i = next;
        }
        int i2 = 0;
        // A second pass is needed because each step reads the start of the next corner, wrapping
        // from 3 to 0, so all four transforms must already exist.
        while (i2 < 4) {
            ShapePath shapePath = shapePathArr[i2];
            shapePath.getClass();
            fArr[0] = 0.0f;
            fArr[1] = shapePath.startY;
            matrixArr2[i2].mapPoints(fArr);
            // The first corner starts the contour; each later corner is joined to the previous
            // edge's end by a straight line.
            if (i2 == 0) {
                path.moveTo(fArr[0], fArr[1]);
            } else {
                path.lineTo(fArr[0], fArr[1]);
            }
            shapePathArr[i2].applyToPath(matrixArr2[i2], path);
            if (shadowRenderer != null) {
                ShapePath shapePath2 = shapePathArr[i2];
                Matrix matrix = matrixArr2[i2];
                PathRecorder pathRecorder = (PathRecorder) shadowRenderer.delegate;
                BitSet bitSet = pathRecorder.flags;
                shapePath2.getClass();
                // Clears the corner's bit (0 to 3) and stores copies of its operations and
                // transform, so later reuse of the shared ShapePath and Matrix does not change the
                // snapshot.
                bitSet.set(i2, false);
                float f2 = shapePath2.cornerOffset;
                shapePath2.setCornerOffset(f2);
                pathRecorder.cornerPaths[i2] = new PathSnapshot(new ArrayList(shapePath2.operations), new Matrix(matrix));
            }
            int i3 = (i2 + 1) % 4;
            ShapePath shapePath3 = shapePathArr[i2];
            fArr[0] = shapePath3.endX;
            fArr[1] = shapePath3.endY;
            matrixArr2[i2].mapPoints(fArr);
            ShapePath shapePath4 = shapePathArr[i3];
            shapePath4.getClass();
            float[] fArr2 = this.tempFloatsCopy;
            fArr2[0] = 0.0f;
            fArr2[1] = shapePath4.startY;
            matrixArr2[i3].mapPoints(fArr2);
            // Edge length is the distance from this corner's end to the next corner's start, less
            // 0.001 and floored at 0; e.g. points 100 apart give 99.999, and touching points give
            // 0.
            float fMax = Math.max(((float) Math.hypot(fArr[0] - fArr2[0], fArr[1] - fArr2[1])) - 0.001f, 0.0f);
            ShapePath shapePath5 = shapePathArr[i2];
            fArr[0] = shapePath5.endX;
            fArr[1] = shapePath5.endY;
            matrixArr2[i2].mapPoints(fArr);
            if (i2 == 1 || i2 == 3) {
                Math.abs(bounds.centerX() - fArr[0]);
            } else {
                Math.abs(bounds.centerY() - fArr[1]);
            }
            ShapePath shapePath6 = this.edgeTreatment;
            shapePath6.addArc(0.0f, 270.0f, 0.0f);
            if (i2 == 1) {
                edge = shapeAppearanceModel.bottomEdge;
            } else if (i2 != 2) {
                edge = i2 != 3 ? shapeAppearanceModel.rightEdge : shapeAppearanceModel.topEdge;
            } else {
                edge = shapeAppearanceModel.leftEdge;
            }
            edge.getClass();
            // The edge is a straight line of that length along the local x axis, which the edge
            // transform rotates onto the rectangle side.
            shapePath6.lineTo(fMax, 0.0f);
            Path path2 = this.tempPath;
            path2.reset();
            shapePath6.applyToPath(matrixArr[i2], path2);
            // An edge that overlaps the corner at either end goes into the separate path, which is
            // unioned with the main path after the loop; any other edge is appended directly.
            if (this.edgeIntersectionEnabled && (intersectsCorner(path2, i2) || intersectsCorner(path2, i3))) {
                path2.op(path2, edgePath, Path.Op.DIFFERENCE);
                fArr[0] = 0.0f;
                fArr[1] = shapePath6.startY;
                matrixArr[i2].mapPoints(fArr);
                other.moveTo(fArr[0], fArr[1]);
                shapePath6.applyToPath(matrixArr[i2], other);
            } else {
                shapePath6.applyToPath(matrixArr[i2], path);
            }
            if (shadowRenderer != null) {
                Matrix matrix2 = matrixArr[i2];
                PathRecorder pathRecorder2 = (PathRecorder) shadowRenderer.delegate;
                // Edge bits are 4 to 7, after the four corner bits.
                pathRecorder2.flags.set(i2 + 4, false);
                float f3 = shapePath6.cornerOffset;
                shapePath6.setCornerOffset(f3);
                pathRecorder2.edgePaths[i2] = new PathSnapshot(new ArrayList(shapePath6.operations), new Matrix(matrix2));
            }
            i2++;
        }
        path.close();
        other.close();
        // The union runs only when some edge was diverted, sparing a path operation otherwise.
        if (!other.isEmpty()) {
            path.op(other, Path.Op.UNION);
        }
    }

    /**
     * Draws corner i into a scratch path and intersects it into the given path, which is changed
     * in place; the result is read from the bounds of what remains.
     */
    public final boolean intersectsCorner(Path path, int i) {
        Path intersectCheckPath = this.intersectPath;
        intersectCheckPath.reset();
        this.cornerTreatments[i].applyToPath(this.edgeTransforms[i], intersectCheckPath);
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        intersectCheckPath.computeBounds(bounds, true);
        path.op(intersectCheckPath, Path.Op.INTERSECT);
        path.computeBounds(bounds, true);
        return !bounds.isEmpty() || (bounds.width() > 1.0f && bounds.height() > 1.0f);
    }
}
