/*
 * Exposes the activityInfo field of ResolveInfo as a mutable Kotlin property reference, so generic
 * code can read and write that field through one shared object.
 */
package app.core;

import kotlin.jvm.internal.MutablePropertyReference1Impl;

import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

public final class ActivityInfoProperty extends MutablePropertyReference1Impl {

    /**
     * Shared instance whose name and signature strings describe the getter that Kotlin's
     * reflection reports.
     */
    public static final ActivityInfoProperty ACTIVITY_INFO = new ActivityInfoProperty(ResolveInfo.class, "activityInfo",
            "getActivityInfo()Landroid/content/pm/ActivityInfo;");

    public ActivityInfoProperty(Class cls, String str, String str2) {
        super(cls, str, str2, 0);
    }

    @Override
    public final Object get(Object obj) {
        // The cast assumes a ResolveInfo receiver. Any other type throws ClassCastException.
        return ((ResolveInfo) obj).activityInfo;
    }

    @Override
    public final void set(Object obj, Object obj2) {
        ((ResolveInfo) obj).activityInfo = (ActivityInfo) obj2;
    }
}
