/*
 * Holds immutable left, top, right and bottom insets and converts them to and from the platform
 * Insets type. union and fromInsets build through of, which hands back the shared EMPTY instance
 * for all-zero values, while toInsets goes through PlatformApiCompat. Equality is by the four
 * fields.
 */
package app.core;

import android.graphics.Insets;

public final class EdgeInsets {

    public static final EdgeInsets EMPTY;
    static
    {
        EdgeInsets edgeInsets = new EdgeInsets(0,0,0,0);
        EMPTY = edgeInsets;
    }

    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public EdgeInsets(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Takes the larger value on each side independently, e.g. (10,0,5,0) with (4,8,5,0) gives
     * (10,8,5,0); two empty insets give EMPTY.
     */
    public static EdgeInsets union(EdgeInsets a, EdgeInsets b) {
        return of(
                Math.max(a.left, b.left),
                Math.max(a.top, b.top),
                Math.max(a.right, b.right),
                Math.max(a.bottom, b.bottom));
    }

    public static EdgeInsets of(int left, int top, int right, int bottom) {
        // Reusing EMPTY avoids a new object in the all-zero case; equals still compares fields, so
        // a separately built zero instance also equals it.
        if (left == 0 && top == 0 && right == 0 && bottom == 0) {
            return EMPTY;
        }
        return new EdgeInsets(left, top, right, bottom);
    }

    public static EdgeInsets fromInsets(Insets insets) {
        return of(insets.left, insets.top, insets.right, insets.bottom);
    }

    public final Insets toInsets() {
        return PlatformApiCompat.createInsets(left,top,right,bottom);
    }


    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means only exact EdgeInsets instances can be equal.
        if (o == null || getClass() != o.getClass()) return false;
        EdgeInsets other = (EdgeInsets) o;
        return bottom == other.bottom
                && left == other.left
                && right == other.right
                && top == other.top;
    }

    @Override
    public final int hashCode() {
        int result = left;
        result = 31 * result + top;
        result = 31 * result + right;
        result = 31 * result + bottom;
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Insets{left=");
        sb.append(left);
        sb.append(", top=");
        sb.append(top);
        sb.append(", right=");
        sb.append(right);
        sb.append(", bottom=");
        // appendClosing receives the bottom value and the closing brace to finish the text.
        return StringBuilderUtils.appendClosing(sb, bottom, '}');
    }
}
