/*
 * Supplies a shared ServiceStub bound to one fixed interface descriptor string and the
 * AsInterfaceReference.ASINTERFACE converter.
 */
package app.core;

public final class ActivityManagerStub extends ServiceStub {
    /**
     * Created once when the class loads; the public constructor still allows other descriptor and
     * converter pairs.
     */
    public static final ActivityManagerStub INSTANCE = new ActivityManagerStub("top.bienvenido.mundo.IMundoActivityManagerService", AsInterfaceReference.ASINTERFACE);

    public ActivityManagerStub(String descriptor, kotlin.jvm.functions.Function1 converter) {
        super(descriptor, converter);
    }
}
