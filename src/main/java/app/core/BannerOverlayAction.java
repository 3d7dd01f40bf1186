package app.core;

/**
 * The splash banner overlay's card answered (moved from ActivityCallbackHandler onResult kind 0):
 * whatever the card's choice, the overlay is taken off the guest activity.
 */
public final class BannerOverlayAction implements OnResultListener {

    public final int kind;
    public final Object target;

    public BannerOverlayAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onResult(Object result) {
        switch (this.kind) {
            case 0: {
                ((SplashBannerOverlay) this.target).dismiss();
                return;
            }
        }
    }
}
