/*
 * Exposes ResolveInfo's public serviceInfo field as a Kotlin mutable property reference, so
 * generic property code can read and write it. SERVICE_INFO is the one shared reference; get and
 * set cast their receiver, so a receiver that is not a ResolveInfo fails with ClassCastException.
 */
package app.core;

import kotlin.jvm.internal.MutablePropertyReference1Impl;

import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

public final class ServiceInfoProperty extends MutablePropertyReference1Impl {
    public static final ServiceInfoProperty SERVICE_INFO = new ServiceInfoProperty(ResolveInfo.class, "serviceInfo",
            "getServiceInfo()Landroid/content/pm/ServiceInfo;");
    @Override
    public final void set(Object receiver, Object serviceInfo) {
        ResolveInfo resolveInfo = (ResolveInfo) receiver;
        resolveInfo.serviceInfo = (ServiceInfo) serviceInfo;
    }

    @Override
    public final Object get(Object receiver) {
        ResolveInfo resolveInfo = (ResolveInfo) receiver;
        return resolveInfo.serviceInfo;
    }

    public ServiceInfoProperty(Class clazz, String str, String signature) {
        super(clazz, str, signature, 0);
    }
}
