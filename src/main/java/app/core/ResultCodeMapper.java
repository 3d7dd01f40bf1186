/*
 * Converts an int through Paths.toIndex to a result code: index 0 gives 3, index 1 gives 1, index
 * 2 gives 2, and any other index throws NoWhenBranchMatchedException.
 */
package app.core;

public abstract class ResultCodeMapper {
    public static final int toResultCode(int i) {
        DurationText.checkParameter(i, "<this>");
        int index = Paths.toIndex(i);
        if (index == 0) {
            return 3;
        }
        if (index != 1) {
            if (index != 2) {
                throw new NoWhenBranchMatchedException();
            }
            return 2;
        }
        return 1;
    }
}
