package app.core;

import android.view.View;

/** Hides the VIP expiry tip (kind 2). */
public final class CountdownViewTask implements Runnable {

    public final CountdownView view;
    public final int kind;

    public CountdownViewTask(CountdownView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (view.expireLayout != null) {
            view.expireLayout.setVisibility(View.GONE);
        }
    }
}
