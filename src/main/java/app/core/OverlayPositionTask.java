package app.core;

/**
 * Posted once the result overlay is laid out: it reads where the overlay sits on the screen, to map
 * the captured frame onto it (moved from DispatchRunnable case 20).
 */
public final class OverlayPositionTask implements Runnable {
    public final Object target;

    public OverlayPositionTask(TranslationOverlayView target) {
        this.target = target;
    }

    @Override
    public final void run() {
        ((TranslationOverlayView) this.target).refreshScreenPosition();
    }
}
