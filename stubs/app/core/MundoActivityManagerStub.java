/*
 * Stand-in for the virtual-app engine (the engine core is not rebuilt here; the app names the
 * engine's classes in app.core). The Binder base of the engine's activity manager (IMundoActivityManagerService.Stub).
 */
package app.core;

import android.os.Binder;
import android.os.IBinder;

public abstract class MundoActivityManagerStub extends Binder implements ActivityManagerService {

    public static final int DEFAULT_FLAGS = 0;

    protected MundoActivityManagerStub() {
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
