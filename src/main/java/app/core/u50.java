/*
 * Single-method interface for objects that take a j50 value through setShapeAppearanceModel.
 */
package app.core;

public interface u50 {
    void setShapeAppearanceModel(j50 shapeAppearanceModel);
}
