package app.core;

import android.view.MenuItem;

import java.lang.reflect.Method;

/**
 * Handles menu item clicks in one of two modes fixed at construction. It either calls a stored
 * method on a receiver by reflection, or forwards a wrapped item to another listener.
 */
public final class MenuItemClickHandler implements MenuItem.OnMenuItemClickListener {
    public static final Class[] PARAMETER_TYPES = {MenuItem.class};
    public final int mode;
    public Object handler;
    public Object receiver;

    /**
     * Mode 0 leaves handler and receiver null, so they must be set to a Method and its target
     * before the first click.
     */
    public MenuItemClickHandler() {
        this.mode = 0;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (this.mode) {
            case 0:
                Object obj = this.receiver;
                Method method = (Method) this.handler;
                try {
                    // A boolean-returning method decides whether the click is consumed; any other
                    // return type counts as handled and returns true.
                    if (method.getReturnType() == Boolean.TYPE) {
                        return ((Boolean) method.invoke(obj, new Object[]{menuItem})).booleanValue();
                    }
                    method.invoke(obj, new Object[]{menuItem});
                    return true;
                } catch (Exception e) {
                    // Reflection failures, including exceptions thrown by the invoked method, are
                    // rethrown unchecked.
                    throw new RuntimeException(e);
                }
            default:
                MenuItem wrappedItem = ((MenuItemWrapper) this.handler).wrapMenuItem(menuItem);
                return ((MenuItem.OnMenuItemClickListener) this.receiver).onMenuItemClick(wrappedItem);
        }
    }

    public MenuItemClickHandler(MenuItemWrapper menuItemWrapper, MenuItem.OnMenuItemClickListener onMenuItemClickListener) {
        this.mode = 1;
        this.handler = menuItemWrapper;
        this.receiver = onMenuItemClickListener;
    }
}
