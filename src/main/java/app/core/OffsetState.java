/*
 * Tracks a pending and an applied x/y offset pair. update records the requested values as pending
 * and copies them into the applied pair, swapping the axes when reversed is set. startX and startY
 * are never written by update.
 */
package app.core;

public final class OffsetState {
    public int appliedX;
    public int appliedY;
    public int pendingX;
    public int pendingY;
    public int startX;
    public int startY;
    public boolean reversed;
    public boolean hasPending;

    // Integer.MIN_VALUE leaves the corresponding applied value unchanged
    public final void update(int pendingX, int pendingY) {
        this.pendingX = pendingX;
        this.pendingY = pendingY;
        hasPending = true;

        // Example: with reversed true, update(5, 9) sets appliedX to 9 and appliedY to 5;
        // update(MIN_VALUE, 9) changes only appliedX.
        if (reversed) {
            if (pendingY != Integer.MIN_VALUE) {
                appliedX = pendingY;
            }
            if (pendingX != Integer.MIN_VALUE) {
                appliedY = pendingX;
            }
        } else {
            if (pendingX != Integer.MIN_VALUE) {
                appliedX = pendingX;
            }
            if (pendingY != Integer.MIN_VALUE) {
                appliedY = pendingY;
            }
        }
    }
}
