/*
 * A four-argument function object bound to ApplicationInfoProvider.queryIntentActivities and
 * shared as QUERY_INTENT_ACTIVITIES; invoke casts its arguments to provider, Intent and String and
 * returns the provider's result.
 */
package app.core;

import android.content.Intent;
import android.os.RemoteException;

public final class QueryIntentActivitiesMethod extends BoundMember implements QuadFunction {
    public QueryIntentActivitiesMethod(int arity, Class ownerClass, String name, String signature, int flags) {
        super(arity, ownerClass, name, signature, flags);
    }

    public static final QueryIntentActivitiesMethod QUERY_INTENT_ACTIVITIES = new QueryIntentActivitiesMethod(4, ApplicationInfoProvider.class, "queryIntentActivities", "queryIntentActivities(Landroid/content/Intent;Ljava/lang/String;I)Ljava/util/List;", 0);

    @Override
    public final Object invoke(Object p0, Object p1, Object p2, Object p3) throws RemoteException {
        ApplicationInfoProvider provider = (ApplicationInfoProvider) p0;
        // The flags argument may be any Number; intValue narrows it, so a Long 65536 arrives as
        // 65536.
        return provider.queryIntentActivities((Intent) p1, (String) p2, ((Number) p3).intValue());
    }
}
