/*
 * Binder interface for attaching an owner binder and for granting or revoking read or write access
 * to a URI for a given token.
 */
package app.core;

import android.net.Uri;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IUriPermissionService extends IInterface {
    void attachBinder(IBinder owner) throws RemoteException;
    void grantUriPermission(Uri uri, IBinder token, boolean write) throws RemoteException;
    void revokeUriPermission(Uri uri, IBinder token, boolean write);
}
