package app.core;

/**
 * The sandbox translation overlay's auto-dismiss (moved from DispatchRunnable kind 24): once the
 * display time is up, the shown translations and the AI hint are taken off the overlay.
 */
public final class OverlayDismissTask implements Runnable {

    public final Object target;

    public OverlayDismissTask(SyncTranslateOverlayView view) {
        this.target = view;
    }

    @Override
    public void run() {
        SyncTranslateOverlayView view = (SyncTranslateOverlayView) this.target;
        if (view.hasTranslations) {
            view.hasTranslations = false;
            view.showAiHint = false;
            view.invalidate();
        }
    }
}
