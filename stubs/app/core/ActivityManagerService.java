/*
 * Stand-in for the virtual-app engine (the engine core is not rebuilt here; the app names the
 * engine's classes in app.core). The engine's activity-manager interface (top.bienvenido.mundo.IMundoActivityManagerService).
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ActivityManagerService extends IInterface {

    String DESCRIPTOR = "top.bienvenido.mundo.IMundoActivityManagerService";

    void registerIntentReceiver(IBinder receiver) throws RemoteException;
}
