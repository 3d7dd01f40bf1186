/*
 * Computes horizontal offsets for a side sheet from fields of its SideSheetBehavior; in every
 * method, edge chooses between two formulas.
 */
package app.core;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetCalculator {
    public final SideSheetBehavior behavior;
    public final int edge;

    public SideSheetCalculator(SideSheetBehavior sideSheetBehavior, int edge) {
        this.edge = edge;
        this.behavior = sideSheetBehavior;
    }

    /**
     * Edge 0 gives max(0, n + o), and other edges give max(0, m - l - o); for example m 1080, l
     * 300 and o 20 give 760, and a negative result is clamped to 0.
     */
    public final int getStartOffset() {
        int currentEdge = this.edge;
        SideSheetBehavior sideSheetBehavior = this.behavior;
        switch (currentEdge) {
            case 0:
                return Math.max(0, sideSheetBehavior.n + sideSheetBehavior.o);
            default:
                return Math.max(0, sideSheetBehavior.m - sideSheetBehavior.l - sideSheetBehavior.o);
        }
    }

    /**
     * Edge 0 gives -l - o, e.g. l 300 and o 20 give -320; other edges return m unchanged.
     */
    public final int getEndOffset() {
        int currentEdge = this.edge;
        SideSheetBehavior sideSheetBehavior = this.behavior;
        switch (currentEdge) {
            case 0:
                return -sideSheetBehavior.l - sideSheetBehavior.o;
            default:
                return sideSheetBehavior.m;
        }
    }

    /**
     * Edge 0 measures from the view's right edge plus o; other edges measure from its left edge
     * minus o.
     */
    public final int getViewOffset(View view) {
        int currentEdge = this.edge;
        SideSheetBehavior sideSheetBehavior = this.behavior;
        switch (currentEdge) {
            case 0:
                return view.getRight() + sideSheetBehavior.o;
            default:
                return view.getLeft() - sideSheetBehavior.o;
        }
    }
}
