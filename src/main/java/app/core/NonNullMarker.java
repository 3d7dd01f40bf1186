/*
 * Subclass of CancellableJob that also implements CompletableTask, adds no behaviour and passes
 * its boolean straight to the superclass.
 */
package app.core;

public final class NonNullMarker extends CancellableJob implements CompletableTask {
    public NonNullMarker(boolean z) {
        super(z);
    }
}
