/*
 * Stand-in for the virtual-app engine (the engine core is not rebuilt here; the app names the
 * engine's classes in app.core). The engine's handle on one of its binder services: a descriptor, the asInterface converter
 * of that service, and the service's binder (its factory), which MundoSupervisorProvider installs
 * at process start. get() gives the service's interface, or null while none is installed.
 */
package app.core;

import android.os.IBinder;

import kotlin.jvm.functions.Function1;

public class ServiceStub {

    public final String descriptor;
    public final Function1<Object, Object> converter;
    public volatile Object factory;

    public ServiceStub(String descriptor, Function1<Object, Object> converter) {
        this.descriptor = descriptor;
        this.converter = converter;
    }

    public Object get() {
        Object binder = factory;
        return binder instanceof IBinder ? converter.invoke(binder) : null;
    }
}
