/*
 * A two-argument function object bound to ApplicationInfoProvider.getActivityInfo and shared as
 * GET_ACTIVITY_INFO; invoke casts its first argument to the provider and its second to
 * ComponentName and returns the provider's result.
 */
package app.core;

import android.content.ComponentName;

public final class GetActivityInfoMethod extends BoundMember implements BinaryFunction {
    public GetActivityInfoMethod(int arity, Class ownerClass, String name, String signature, int flags) {
        super(arity, ownerClass, name, signature, flags);
    }

    public static final GetActivityInfoMethod GET_ACTIVITY_INFO = new GetActivityInfoMethod(2, ApplicationInfoProvider.class, "getActivityInfo", "getActivityInfo(Landroid/content/ComponentName;)Landroid/content/pm/ActivityInfo;", 0);

    @Override
    public final Object invoke(Object p0, Object p1) {
        ApplicationInfoProvider provider = (ApplicationInfoProvider) p0;
        return provider.getActivityInfo((ComponentName) p1);
    }
}
