package app.core;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The settings dialog's language list: each language's name, marked when selected, with its pack
 * state (count 1: downloading, 2: on the device).
 */
public final class LanguageListAdapter extends BaseAdapter {

    public Context context;
    public List<NameHolder> items = new ArrayList<>();

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int padding = DensityUtil.dpToPx(context, 10);
        view.setPadding(padding, padding, padding, padding);
        NameHolder item = items.get(position);
        String state = item.count == 1 ? " …" : item.count == 2 ? " ✓" : "";
        view.setText(item.value + state);
        view.setTextColor(item.flag ? Color.parseColor("#FF2F80ED") : Color.BLACK);
        return view;
    }
}
