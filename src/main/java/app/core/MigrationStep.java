/*
 * Orders migration steps by major number, then minor number; both tags must be non-null but take
 * no part in the ordering.
 */
package app.core;

public final class MigrationStep implements Comparable {
    public final int major;
    public final int minor;
    public final String fromTag;
    public final String toTag;

    public MigrationStep(int major, int minor, String fromTag, String toTag) {
        NullChecks.checkParameter(fromTag, "from");
        NullChecks.checkParameter(toTag, "");
        this.major = major;
        this.minor = minor;
        this.fromTag = fromTag;
        this.toTag = toTag;
    }

    @Override
    public final int compareTo(Object other) {
        MigrationStep step = (MigrationStep) other;
        NullChecks.checkParameter(step, "other");
        // Example: (2, 5) against (2, 3) gives diff 0, so the result is 5 - 3 = 2 and the first
        // step sorts after.
        int diff = this.major - step.major;
        if (diff == 0) {
            return this.minor - step.minor;
        }
        return diff;
    }
}
