package app.core;

import android.graphics.Rect;

import java.util.Comparator;

import kotlin.Pair;

/**
 * ScreenTranslator's orders of recognised text: 20 orders a line's words (word, bounds) from left
 * to right; 19 orders blocks from top to bottom; 10 follows another order and breaks its ties from
 * left to right (reading order).
 */
public final class OcrOrder implements Comparator<Object> {
    public final int kind;
    public final Comparator<Object> first;

    public OcrOrder(int kind) {
        this(kind, null);
    }

    public OcrOrder(int kind, Comparator<Object> first) {
        this.kind = kind;
        this.first = first;
    }

    @Override
    public int compare(Object a, Object b) {
        switch (kind) {
            case 20:
                return Integer.compare(((Rect) ((Pair) a).getSecond()).left, ((Rect) ((Pair) b).getSecond()).left);
            case 19:
                return Integer.compare(((ScreenTranslationTextResult) a).bounds.top, ((ScreenTranslationTextResult) b).bounds.top);
            default: {
                int order = first != null ? first.compare(a, b) : 0;
                if (order != 0) {
                    return order;
                }
                return Integer.compare(((ScreenTranslationTextResult) a).bounds.left, ((ScreenTranslationTextResult) b).bounds.left);
            }
        }
    }
}
