package app.core;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The views of one imported-app row (item_imported_app): the row, its icon, name and initials. */
public final class ItemImportedAppBinding {
    public final LinearLayout layout;
    public final ImageView icon;
    public final TextView name;
    public final TextView initials;

    public ItemImportedAppBinding(LinearLayout layout, ImageView icon, TextView name, TextView initials) {
        this.layout = layout;
        this.icon = icon;
        this.name = name;
        this.initials = initials;
    }
}
