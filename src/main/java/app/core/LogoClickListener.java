package app.core;

import android.view.View;

/** A click on the floating menu's logo opens or closes the menu. Stands for ClickAction(17, view). */
public final class LogoClickListener implements View.OnClickListener {

    public final TopCountdownView view;

    public LogoClickListener(TopCountdownView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.menuOpen) {
            view.close(true);
        } else {
            view.open(true);
        }
    }
}
