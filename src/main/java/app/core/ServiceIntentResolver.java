/*
 * Intent-filter resolver over parsed service declarations. The constructor registers the filters,
 * createResult turns a matched filter into a ResolveInfo for the caller's user, and keyHash groups
 * filters by service.
 */
package app.core;

import android.content.IntentFilter;
import android.content.pm.PackageParser;
import android.content.pm.ServiceInfo;

import java.util.ArrayList;

public final class ServiceIntentResolver extends IntentFilterResolver {
    public final PackageResolver host;

    public ServiceIntentResolver(PackageResolver owner, ArrayList servicesList) {
        super();
        this.host = owner;
        for (PackageParser.Service item : (ArrayList<PackageParser.Service>) servicesList) {
            // Services whose info is null are skipped, along with all their filters.
            if (item.info == null) {
                continue;
            }
            Iterable elements = item.intents;
            // A service with a null intents list adds no filters, so nothing can resolve to it.
            if (elements != null) {
                for (PackageParser.ServiceIntentInfo intentInfo : (Iterable<PackageParser.ServiceIntentInfo>) elements) {
                    addFilter(intentInfo);
                }
            }
        }
    }

    @Override
    public final Object createResult(IntentFilter useAsQueryString, int match, int userId) {
        // Every filter registered here is a ServiceIntentInfo, which makes this downcast hold.
        PackageParser.ServiceIntentInfo info = (PackageParser.ServiceIntentInfo) useAsQueryString;
        PackageResolver host = this.host;
        ServiceInfo serviceInfo = info.service.info;
        ServiceInfoProperty unused = ServiceInfoProperty.SERVICE_INFO;
        return PackageResolver.newResolveInfo(host, serviceInfo, new InfoTransform(9), info, userId, match);
    }

    @Override
    public final int keyHash(IntentFilter value) {
        PackageParser.ServiceIntentInfo parseServiceInfo = (PackageParser.ServiceIntentInfo) value;
        // Hashes by the service class name, so all filters of one service share a key.
        return parseServiceInfo.service.info.name.hashCode();
    }
}
