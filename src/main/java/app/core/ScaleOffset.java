package app.core;

/** The part of a captured frame that TranslationOverlayView maps onto itself: its left, top, width and height. */
public final class ScaleOffset {
    public final float left;
    public final float top;
    public final float width;
    public final float height;

    public ScaleOffset(float left, float top, float width, float height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }
}
