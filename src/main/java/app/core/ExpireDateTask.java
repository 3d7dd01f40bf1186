package app.core;

import android.view.View;

/** Shows the VIP expiry tip with its date (kind 6). */
public final class ExpireDateTask implements Runnable {

    public final CountdownView view;
    public final int kind;
    public final String dateText;

    public ExpireDateTask(CountdownView view, int kind, String dateText) {
        this.view = view;
        this.kind = kind;
        this.dateText = dateText;
    }

    @Override
    public void run() {
        if (view.expireDateText != null) {
            view.expireDateText.setText(dateText);
        }
        if (view.expireLayout != null) {
            view.expireLayout.setVisibility(View.VISIBLE);
        }
    }
}
