/*
 * Binary search over the first size entries of an ascending int array.
 */
package app.core;

public abstract class SortedArrayUtil {
    /**
     * Returns the index of a match, or the bitwise complement of the insertion point when absent;
     * e.g. 5 in [1, 3, 7] gives ~2, which is -3.
     */
    public static int binarySearch(int size, int element, int[] array) {
        int l = 0;
        int r = size - 1;
        while (l <= r) {
            // The unsigned shift keeps the midpoint correct even if l + r overflows int.
            int m = (l + r) >>> 1;
            int cur = array[m];
            if (cur < element) {
                l = m + 1;
            } else {
                if (cur <= element) {
                    return m;
                }
                r = m - 1;
            }
        }
        return ~l;
    }
}
