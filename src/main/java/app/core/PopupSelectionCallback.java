package app.core;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

/** A language picked in the settings dialog's list: the dialog takes it, the list closes. */
public final class PopupSelectionCallback implements AdapterView.OnItemClickListener {

    public final TranslationSettingsDialog dialog;
    public final List<NameHolder> items;
    public final boolean forSource;

    public PopupSelectionCallback(TranslationSettingsDialog dialog, List<NameHolder> items, boolean forSource) {
        this.dialog = dialog;
        this.items = items;
        this.forSource = forSource;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.selectLanguage(items.get(position), forSource);
        DialogWrapper popup = dialog.getLanguagePopup();
        if (popup != null) {
            popup.dismiss();
        }
    }
}
