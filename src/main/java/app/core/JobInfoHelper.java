/*
 * Forwards a trace tag to JobInfo.Builder.setTraceTag, changing the builder in place.
 */
package app.core;

import android.app.job.JobInfo;

public abstract class JobInfoHelper {
    public static void setTraceTag(JobInfo.Builder builder, String tag) {
        builder.setTraceTag(tag);
    }
}
