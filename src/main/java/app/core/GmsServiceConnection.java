/*
 * Handles the result of binding a Google Play services client. checkDescriptor verifies the bound
 * IBinder and, on success, notifies the client's connected listener, while onResult forwards a
 * failure to the client's failed listener. Both methods work on the BaseGmsClient passed in, which
 * is also handed to the GmsClientTask superclass along with the code and bundle.
 */
package app.core;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

public final class GmsServiceConnection extends GmsClientTask {
    public final com.google.android.gms.common.internal.BaseGmsClient client;
    public final IBinder binder;

    public GmsServiceConnection(com.google.android.gms.common.internal.BaseGmsClient baseGmsClient, int code, IBinder iBinder, Bundle bundle) {
        super(baseGmsClient, code, bundle);
        this.client = baseGmsClient;
        this.binder = iBinder;
    }

    /**
     * Notifies only when a failed-listener holder is set on the client.
     */
    @Override
    public final void onResult(Metadata metadata) {
        FailedListenerHolder listenerHolder = this.client.q;
        if (listenerHolder != null) {
            ((FailureListener) listenerHolder.listener).onConnectionFailed(metadata);
        }
        System.currentTimeMillis();
    }

    @Override
    public final boolean checkDescriptor() {
        IBinder iBinder = this.binder;
        String interfaceDescriptor;
        try {
            // getInterfaceDescriptor is a remote call; a RemoteException means the service process
            // is gone, so the connection counts as failed.
            Checks.checkNotNull(iBinder);
            interfaceDescriptor = iBinder.getInterfaceDescriptor();
        } catch (RemoteException unused) {
            Log.w("GmsClient", "service probably died");
            return false;
        }
        com.google.android.gms.common.internal.BaseGmsClient baseGmsClient = this.client;
        // The descriptor reported by the binder must equal the client's r() value; on a mismatch
        // both are logged and nothing is notified.
        if (!baseGmsClient.r().equals(interfaceDescriptor)) {
            Log.w("GmsClient", "service descriptor mismatch: " + baseGmsClient.r() + "" + interfaceDescriptor);
            return false;
        }
        // A null interface from n() counts as failure.
        IInterface serviceInterface = baseGmsClient.n(iBinder);
        if (serviceInterface == null) {
            return false;
        }
        // Succeeds if u() accepts either (2, 4) or (3, 4) for this interface; the second pair is
        // tried only when the first returns false.
        if (!com.google.android.gms.common.internal.BaseGmsClient.u(baseGmsClient, 2, 4, serviceInterface) && !com.google.android.gms.common.internal.BaseGmsClient.u(baseGmsClient, 3, 4, serviceInterface)) {
            return false;
        }
        // On success the client's u field is cleared and the connected listener, if any, is told
        // before returning true.
        baseGmsClient.u = null;
        ConnectedListenerHolder connectedHolder = baseGmsClient.p;
        if (connectedHolder != null) {
            ((ConnectionListener) connectedHolder.listener).onConnected();
        }
        return true;
    }
}
