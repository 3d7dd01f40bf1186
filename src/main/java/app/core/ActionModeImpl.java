/*
 * Implements an action mode for a DecorActionBar. Title, subtitle and custom view are read from
 * and written to the owner's ActionBarContextView, and the PopupHolder callback fills the mode's
 * own MenuModel. The owner's actionMode field marks the active mode, and finish and invalidate do
 * nothing unless it points at this instance. finish runs or defers the destroy callback, drops the
 * callback, animates out and clears the active mode, so later clicks and refreshes become no-ops.
 */
package app.core;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

public final class ActionModeImpl extends BaseActionMode implements ActionModeApi {

    public final DecorActionBar owner;
    public final Context context;
    public PopupHolder callback;
    public final MenuModel menu;
    /**
     * Held weakly, so getCustomView returns null before setCustomView is called or once the view
     * has been collected.
     */
    public WeakReference viewRef;

    public ActionModeImpl(DecorActionBar owner, Context context, PopupHolder callback) {
        this.owner = owner;
        this.context = context;
        this.callback = callback;

        // Menu shown while this mode is active
        MenuModel menu = new MenuModel(context);
        menu.showAsAction = 1;
        this.menu = menu;

        menu.callback = this;
    }

    @Override
    public void finish() {
        DecorActionBar owner = this.owner;
        // Skips a mode that was already finished or replaced; finish ends by clearing actionMode,
        // so a second call returns here.
        if (owner.actionMode != this) {
            return; // not the active mode
        }

        // Defer the destroy callback or run it now
        if (owner.deferDestroy) {
            owner.deferredMode = this;
            owner.deferredCallback = callback;
        } else {
            callback.destroyActionMode(this);
        }
        // After this, onMenuItemClicked returns false and refreshMenu returns early.
        callback = null;

        owner.animateToMode(false);

        ActionBarContextView contextView = owner.contextView;
        if (contextView.k == null) {
            contextView.e();
        }
        owner.overlayLayout.setHideOnContentScrollEnabled(owner.hideOnContentScroll);
        owner.actionMode = null;
    }

    @Override
    public View getCustomView() {
        WeakReference ref = viewRef;
        return ref != null ? (View) ref.get() : null;
    }

    @Override
    public MenuModel getMenu() {
        return menu;
    }

    @Override
    public MenuInflater getMenuInflater() {
        return new ModeMenuInflater(context);
    }

    @Override
    public CharSequence getSubtitle() {
        return owner.contextView.getSubtitle();
    }

    @Override
    public CharSequence getTitle() {
        return owner.contextView.getTitle();
    }

    @Override
    public void invalidate() {
        if (owner.actionMode != this) {
            return;
        }

        MenuModel menu = this.menu;
        // Updates resume in finally, so a throwing prepareActionMode cannot leave the menu
        // suspended.
        menu.suspendUpdates();
        try {
            callback.prepareActionMode(this, menu);
        } finally {
            menu.resumeUpdates();
        }
    }

    @Override
    public boolean onMenuItemClicked(MenuModel menuBuilder, MenuItem menuItem) {
        PopupHolder callback = this.callback;
        if (callback != null) {
            // The click goes to the ActionModeCallback stored as the holder's delegate; a delegate
            // of any other type fails this cast.
            ActionModeCallback callbackObj = (ActionModeCallback) callback.delegate;
            return callbackObj.onActionItemClicked(this, menuItem);
        }
        return false;
    }

    @Override
    public boolean isTitleOptional() {
        return owner.contextView.s;
    }

    @Override
    public void setCustomView(View view) {
        owner.contextView.setCustomView(view);
        viewRef = new WeakReference(view);
    }

    @Override
    public void setSubtitle(int resId) {
        // The string is resolved from the owner's context, not the context given to this mode.
        setSubtitleText(owner.context.getResources().getString(resId));
    }

    @Override
    public void setSubtitleText(CharSequence subtitle) {
        owner.contextView.setSubtitle(subtitle);
    }

    @Override
    public void setTitle(int resId) {
        setTitleText(owner.context.getResources().getString(resId));
    }

    @Override
    public void setTitleText(CharSequence title) {
        owner.contextView.setTitle(title);
    }

    @Override
    public void setTitleOptional(boolean titleOptional) {
        this.titleOptionalHint = titleOptional;
        owner.contextView.setTitleOptional(titleOptional);
    }

    @Override
    public void refreshMenu(MenuModel menuBuilder) {
        if (callback == null) {
            return;
        }
        invalidate();

        OverflowMenuPresenter presenter = owner.contextView.d;
        if (presenter != null) {
            presenter.showOverflowMenu();
        }
    }
}
