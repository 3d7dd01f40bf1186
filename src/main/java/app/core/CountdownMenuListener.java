package app.core;

/**
 * Told by the floating menu's entries once they acted; hands on to the menu's close action.
 * Stands for MenuListener(view, 8, action).
 */
public final class CountdownMenuListener {

    public final TopCountdownView owner;
    public final int kind;
    public final Runnable action;

    public CountdownMenuListener(TopCountdownView owner, int kind, Runnable action) {
        this.owner = owner;
        this.kind = kind;
        this.action = action;
    }

    public void onMenuAction() {
        action.run();
    }
}
