package app.core;

import android.view.View;

/**
 * The clicks of the sandbox's exhausted-time card (VipAdView), by kind: 0 watch an ad, 1 become a
 * member, 2 get more time, each through the app's page in the host (launchTargetActivity); 3
 * closes the card. The card's listener hears the kind and takes the card away.
 */
public final class ClickListener implements View.OnClickListener {

    public final VipAdView view;
    public final int kind;

    public ClickListener(VipAdView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind != 3) {
            view.launchTargetActivity();
        }
        OnResultListener listener = view.listener;
        if (listener != null) {
            listener.onResult(kind);
        }
    }
}
