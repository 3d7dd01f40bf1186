/*
 * Immutable width-and-height value with field-wise equality, a matching hash and a readable string
 * form.
 */
package app.core;

public final class DisplaySize {
    public final int width;
    public final int height;

    public DisplaySize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object o) {
        if(this == o) {
            return true;
        }
        if(!(o instanceof DisplaySize)) {
            return false;
        }
        if(this.width != ((DisplaySize)o).width) {
            return false;
        }
        return this.height == ((DisplaySize)o).height;
    }

    @Override
    public final int hashCode() {
        // Computes width * 31 + height, for example width 2 and height 3 give 65; equal sizes
        // therefore always hash alike.
        return Integer.hashCode(this.height) + Integer.hashCode(this.width) * 0x1F;
    }

    @Override
    public final String toString() {
        return "DisplaySize(width=" + this.width + ", height=" + this.height + ")";
    }
}
