/*
 * Client-side binder proxy whose four calls share one marshalling pattern. Each obtains a request
 * parcel, writes a caller interface, a name and call-specific values, and transacts under a fixed
 * code. It then reads back a strong binder and converts it with BinderHelper.asInterface. Argument
 * order and codes must match what the remote side reads, or it decodes the wrong fields.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteServiceProxy extends RemoteProxy {
    public final BinderWrapper createProxy(BinderHelper wrapper, String name, int value) throws RemoteException {
        Parcel request = obtainRequestParcel();
        // This order, interface then string then int, is the wire format; reordering it breaks the
        // remote reader.
        ParcelWriter.writeInterface(request, wrapper);
        request.writeString(name);
        request.writeInt(value);
        Parcel reply = transactForResult(request, 2);
        IBinder binder = reply.readStrongBinder();
        BinderWrapper result = BinderHelper.asInterface(binder);
        // The reply is recycled only after the binder has been read from it; reading a recycled
        // parcel is not valid.
        reply.recycle();
        return result;
    }

    public final BinderWrapper createProxyWithExtra(BinderHelper wrapper, String name, int value, BinderHelper extra) throws RemoteException {
        Parcel request = obtainRequestParcel();
        ParcelWriter.writeInterface(request, wrapper);
        request.writeString(name);
        request.writeInt(value);
        // Same layout as createProxy, plus a second interface written last, sent under a different
        // code.
        ParcelWriter.writeInterface(request, extra);
        Parcel reply = transactForResult(request, 8);
        IBinder binder = reply.readStrongBinder();
        BinderWrapper result = BinderHelper.asInterface(binder);
        reply.recycle();
        return result;
    }

    public final BinderWrapper createWrapper(BinderHelper wrapper, String name, int value) throws RemoteException {
        Parcel request = obtainRequestParcel();
        ParcelWriter.writeInterface(request, wrapper);
        request.writeString(name);
        request.writeInt(value);
        Parcel reply = transactForResult(request, 4);
        IBinder binder = reply.readStrongBinder();
        BinderWrapper result = BinderHelper.asInterface(binder);
        reply.recycle();
        return result;
    }

    public final BinderWrapper createTimedProxy(BinderHelper wrapper, String name, boolean flag, long time) throws RemoteException {
        Parcel request = obtainRequestParcel();
        ParcelWriter.writeInterface(request, wrapper);
        request.writeString(name);
        // The boolean travels as an int, 1 for true and 0 for false, followed by the long.
        request.writeInt(flag ? 1 : 0);
        request.writeLong(time);
        Parcel reply = transactForResult(request, 7);
        IBinder binder = reply.readStrongBinder();
        BinderWrapper result = BinderHelper.asInterface(binder);
        reply.recycle();
        return result;
    }

    /**
     * descriptor and code are handed unchanged to RemoteProxy.
     */
    public RemoteServiceProxy(IBinder iBinder, String descriptor, int code) {
        super(iBinder, descriptor, code);
    }
}
