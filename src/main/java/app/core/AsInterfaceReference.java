/*
 * Wraps a stub's asInterface as a one-argument Kotlin function object, so callers can pass the
 * binder-to-interface conversion around as a value. Invoking it turns an IBinder into the activity
 * manager service interface, preferring an in-process object over a proxy.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class AsInterfaceReference extends FunctionReferenceImpl implements Function1 {
    /**
     * The shared instance points at the static asInterface method on MundoActivityManagerStub,
     * with arity 1; the signature string records its JVM descriptor.
     */
    public static final AsInterfaceReference ASINTERFACE = new AsInterfaceReference(1, MundoActivityManagerStub.class, "asInterface", "asInterface(Landroid/os/IBinder;)Ltop/bienvenido/mundo/IMundoActivityManagerService;", 0);

    @Override
    public final Object invoke(Object binderObject) {
        IBinder binder = (IBinder) binderObject;
        // A null binder yields null rather than a proxy.
        if (binder == null) {
            return null;
        }
        IInterface localInterface = binder.queryLocalInterface("top.bienvenido.mundo.IMundoActivityManagerService");
        // Only an in-process ActivityManagerService is returned directly; a null lookup or any
        // other interface type gets an ActivityManagerProxy that sends calls through the binder.
        return (localInterface == null || !(localInterface instanceof ActivityManagerService)) ? new ActivityManagerProxy(binder) : (ActivityManagerService) localInterface;
    }

    public AsInterfaceReference(int arity, Class owner, String name, String signature, int referenceFlags) {
        super(arity, owner, name, signature, referenceFlags);
    }
}
