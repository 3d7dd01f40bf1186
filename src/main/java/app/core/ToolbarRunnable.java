/*
 * Runnable bound to one Toolbar that performs an action chosen by an int code given at
 * construction.
 */
package app.core;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarRunnable implements Runnable {
    public final int action;
    public final Toolbar toolbar;

    public ToolbarRunnable(Toolbar toolbar, int i) {
        this.action = i;
        this.toolbar = toolbar;
    }

    @Override
    public final void run() {
        // Action 0 collapses the expanded action view, any other shows the overflow menu.
        switch (this.action) {
            case 0:
                // Reads the toolbar's mExpandedMenuPresenter field directly.
                ExpandedMenuPresenter presenter = this.toolbar.mExpandedMenuPresenter;
                // With no presenter, or no current expanded item, action 0 does nothing.
                ExpandedMenuItem menuItem = presenter == null ? null : presenter.currentItem;
                if (menuItem != null) {
                    menuItem.collapseActionView();
                    break;
                }
                break;
            default:
                this.toolbar.showOverflowMenu();
                break;
        }
    }
}
