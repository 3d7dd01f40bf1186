package app.core;

public abstract class Preconditions {

    /** Check if the pairList is well formed: pairSize - 1 pairs, each holding two rays of two values.
     *
     * @param pairList a nested arrays of float[][][] to represent a pairList.
     * @param pairSize one more than the expected number of pairs.
     *
     * @return {@code true} if the pairList is well formed.
     */
    public static boolean isValidPairGrid(float[][][] pairList, int pairSize) {
        // Special case check for empty pair grid.
        if (pairSize <= 1 && (pairList == null || pairList.length == 0)) {
            return true;
        }

        // Make sure the pair size is correct length.
        if (pairSize - 1 != pairList.length) {
            return false;
        }

        // Go through pairList data to make sure it is well formed.
        for (int pairIndex = 0; pairIndex < pairList.length; pairIndex++) {
            // Pair element should contain two rays.
            if (pairList[pairIndex].length != 2) {
                return false;
            }

            // Each pair ray should contain a point of two values.
            for (int rayIndex = 0; rayIndex < pairList[pairIndex].length; rayIndex++) {
                if (pairList[pairIndex][rayIndex].length != 2) {
                    return false;
                }
            }
        }

        // The pair list is well formed.
        return true;
    }

    public static void checkArgument(String argument, Object o, boolean z) {
        if (!z) {
            StringBuilder builder = new StringBuilder("Illegal argument for ");
            builder.append(argument);
            builder.append(".");
            throw new IllegalArgumentException(builder.toString());
        }
    }
}
