package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

/** A drop-down list under an anchor view (the settings dialog's language list). */
public final class DialogWrapper {

    public final Context context;
    public final PopupWindow popup;
    public final ListView listView;
    public Drawable listSelector;
    public View anchorView;
    public int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    public int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    public int horizontalOffset;
    public int verticalOffset;
    public boolean modal;
    public AdapterView.OnItemClickListener itemClickListener;

    public DialogWrapper(Context context) {
        this.context = context;
        this.listView = new ListView(context);
        this.popup = new PopupWindow(context);
    }

    public void setBackgroundDrawable(Drawable drawable) {
        popup.setBackgroundDrawable(drawable);
    }

    public void setVerticalOffset(int offset) {
        this.verticalOffset = offset;
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void show() {
        if (listSelector != null) {
            listView.setSelector(listSelector);
        }
        listView.setOnItemClickListener(itemClickListener);
        popup.setContentView(listView);
        popup.setWidth(width);
        popup.setHeight(height);
        popup.setOutsideTouchable(!modal);
        popup.showAsDropDown(anchorView, horizontalOffset, verticalOffset);
    }

    public void dismiss() {
        popup.dismiss();
    }
}
