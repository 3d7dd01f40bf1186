package app.core;

import java.util.Comparator;

/** Orders the settings dialog's languages: the selected one first, then those on the device. */
public final class LanguageSortComparator implements Comparator<NameHolder> {

    public final int kind;
    public final String selectedKey;

    public LanguageSortComparator(int kind, String selectedKey) {
        this.kind = kind;
        this.selectedKey = selectedKey;
    }

    @Override
    public int compare(NameHolder a, NameHolder b) {
        boolean aSelected = a.key.equals(selectedKey);
        boolean bSelected = b.key.equals(selectedKey);
        if (aSelected != bSelected) {
            return aSelected ? -1 : 1;
        }
        return Integer.compare(b.index, a.index);
    }
}
