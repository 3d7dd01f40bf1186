/*
 * Static one-call wrappers over newer Android framework APIs. They build ContentInfo objects and
 * set their flags, link URI and extras, and mark a JobInfo builder as expedited. They also assign
 * PackageInfo attributions and read screen corners from WindowInsets.
 */
package app.core;

import android.app.job.JobInfo;
import android.content.ClipData;
import android.content.pm.Attribution;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.RoundedCorner;
import android.view.WindowInsets;

public abstract class AndroidCompat {
    public static ContentInfo.Builder createContentInfoBuilder(ClipData clipData, int i) {
        return new ContentInfo.Builder(clipData, i);
    }

    public static RoundedCorner getTopRoundedCorner(WindowInsets windowInsets) {
        // Position 0 is RoundedCorner.POSITION_TOP_LEFT, so the "top" corner returned is the
        // top-left one, or null if the display reports none.
        return windowInsets.getRoundedCorner(0);
    }

    public static void setExpedited(JobInfo.Builder builder) {
        builder.setExpedited(true);
    }

    public static void setAttributions(PackageInfo packageInfo, Attribution[] attributionArr) {
        packageInfo.attributions = attributionArr;
    }

    public static void setFlags(ContentInfo.Builder builder, int i) {
        builder.setFlags(i);
    }

    public static void setLinkUri(ContentInfo.Builder builder, Uri uri) {
        builder.setLinkUri(uri);
    }

    public static void setExtras(ContentInfo.Builder builder, Bundle bundle) {
        builder.setExtras(bundle);
    }

    public static RoundedCorner getBottomRoundedCorner(WindowInsets windowInsets) {
        // The "bottom" corner is the bottom-left position only; the bottom-right corner is not
        // consulted.
        return windowInsets.getRoundedCorner(RoundedCorner.POSITION_BOTTOM_LEFT);
    }
}
