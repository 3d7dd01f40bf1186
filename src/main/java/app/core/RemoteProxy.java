package app.core;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteProxy implements IInterface {

    public final int type;
    public final IBinder remote;
    public final String descriptor;

    public RemoteProxy(IBinder iBinder, String str, int i) {
        this.type = i;
        this.remote = iBinder;
        this.descriptor = str;
    }

    public Parcel transactAndReadParcel(Parcel parcel, int i) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            this.remote.transact(i, parcel, obtain, 0);
            obtain.readException();
            return obtain;
        } catch (RuntimeException e) {
            obtain.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        switch (type) {
            case 0:
                return remote;
            case 1:
                return remote;
            default:
                return remote;
        }
    }

    public void transactAndReadException(Parcel parcel, int i) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            this.remote.transact(i, parcel, obtain, 0);
            obtain.readException();
        } finally {
            parcel.recycle();
            obtain.recycle();
        }
    }

    public void transactVoid(Parcel data, int originId) {
        try {
            Parcel obtain = Parcel.obtain();
            try {
                remote.transact(originId, data, obtain, 0);
                obtain.readException();
            } finally {
                data.recycle();
                obtain.recycle();
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public Parcel transactForResult(Parcel parcel, int i) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            this.remote.transact(i, parcel, obtain, 0);
            obtain.readException();
            return obtain;
        } catch (RuntimeException e) {
            obtain.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }

    public Parcel obtainRequestParcel() {
        switch (type) {
            case 0: {
                Parcel obtain = Parcel.obtain();
                obtain.writeInterfaceToken(descriptor);
                return obtain;
            }
            case 1: {
                Parcel obtain = Parcel.obtain();
                obtain.writeInterfaceToken(descriptor);
                return obtain;
            }
            default: {
                Parcel obtain = Parcel.obtain();
                obtain.writeInterfaceToken(descriptor);
                return obtain;
            }
        }
    }

    // 不声明受检异常地重新抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
