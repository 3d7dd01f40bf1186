package app.core;

import com.torvenix.translation.common.feature.translation.TranslatorSettingsDialogActivity;

import java.util.Comparator;

import kotlin.Pair;

/**
 * The order of the settings screen's language picker rows, (row, index) pairs: 11 ranks them
 * (automatic detection, the current choice, installed packs, the rest); 12 follows another order
 * and keeps the list's order among equals.
 */
public final class LanguageComparator implements Comparator<Object> {
    public final int kind;
    public final Object target;

    public LanguageComparator(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public int compare(Object a, Object b) {
        Pair first = (Pair) a;
        Pair second = (Pair) b;
        if (kind == 11) {
            return Integer.compare(rank((LanguageItemState) first.getFirst()), rank((LanguageItemState) second.getFirst()));
        }
        int order = ((Comparator<Object>) target).compare(a, b);
        if (order != 0) {
            return order;
        }
        return Integer.compare((Integer) first.getSecond(), (Integer) second.getSecond());
    }

    private int rank(LanguageItemState item) {
        if (item.language == LanguagePair.AUTO) {
            return 0;
        }
        if (item.checked) {
            return 1;
        }
        return item.label == LanguagePackStatus.READY ? 2 : 3;
    }
}
