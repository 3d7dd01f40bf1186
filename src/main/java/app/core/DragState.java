package app.core;

/** Where a drag of a floating window started, and whether the finger has moved it. */
public final class DragState {
    public float downX;
    public float downY;
    public int startX;
    public int startY;
    public boolean moved;
}
