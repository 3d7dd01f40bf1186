/*
 * A mutable set of dialog settings: title, message, icon, custom views, list items with their
 * adapter, listeners and check state.
 */
package app.core;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

public final class DialogParams {
    
    public final ContextThemeWrapper context;
    public final LayoutInflater inflater;
    public CharSequence title;
    public CharSequence message;
    public Drawable icon;
    public View customView;
    public CharSequence[] items;
    public View customFooter;
    public DialogInterface.OnClickListener clickListener;
    public DialogInterface.OnDismissListener dismissListener;
    public ItemAdapter listAdapter;
    /**
     * Starts at -1, which is below any valid item index.
     */
    public int checkedItem = -1;
    public boolean checkable;
    public Object itemData;

    public DialogParams(ContextThemeWrapper context) {
        this.context = context;
        // The inflater is resolved once from the themed context through the layout_inflater system
        // service.
        Object systemService = context.getSystemService("layout_inflater");
        this.inflater = (android.view.LayoutInflater) systemService;
    }
}
