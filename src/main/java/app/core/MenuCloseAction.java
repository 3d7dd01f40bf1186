package app.core;

/** Closes the floating menu after one of its entries acted. Stands for AdEventHandler(21, view). */
public final class MenuCloseAction implements Runnable {

    public final TopCountdownView view;

    public MenuCloseAction(TopCountdownView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.close(true);
    }
}
