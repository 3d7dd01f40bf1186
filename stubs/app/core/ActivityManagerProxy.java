/*
 * Stand-in for the virtual-app engine (the engine core is not rebuilt here; the app names the
 * engine's classes in app.core). The proxy of the engine's activity manager in another process: this stand-in has no
 * transaction protocol for it, so a remote call fails.
 */
package app.core;

import android.os.IBinder;
import android.os.RemoteException;

public final class ActivityManagerProxy implements ActivityManagerService {

    private final IBinder remote;

    public ActivityManagerProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void registerIntentReceiver(IBinder receiver) throws RemoteException {
        throw new RemoteException("no engine service in this process");
    }
}
