package app.core;

public final class ActivityManagerStub extends ServiceStub {
    public static final ActivityManagerStub INSTANCE = new ActivityManagerStub("top.bienvenido.mundo.IMundoActivityManagerService", AsInterfaceConverter.ASINTERFACE);

    public ActivityManagerStub(String descriptor, BinderConverter converter) {
        super(descriptor, converter);
    }
}
