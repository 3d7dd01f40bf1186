/*
 * Defines a Binder IPC contract with three calls: onClickCallback sends a string and returns one,
 * sendStartSuccess sends a package name, and getNetData sends a URL plus an IResultListener binder
 * so that results can come back later. Stub is the receiving side; its onTransact maps each
 * transaction code to one method and reads the arguments in the same order Proxy writes them.
 * Proxy is the calling side; it writes the arguments into a Parcel, makes a blocking transact,
 * then reads the status and any return value. asInterface chooses between these: it returns the
 * object itself in the same process and a Proxy across processes.
 */
package com.fennonor.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.core.StringFogDecoder;

public interface IMainAppService extends IInterface {
    /**
     * Computed once at class initialisation, but Stub and Proxy call
     * StringFogDecoder.decryptString directly and do not read this field.
     */
    String DESCRIPTOR = StringFogDecoder.decryptString(new byte[]{},new byte[]{});

    public String onClickCallback(String s) throws RemoteException;

    public void sendStartSuccess(String packageName) throws RemoteException;

    public void getNetData(String url, IResultListener callBack) throws RemoteException;

    public static abstract class Stub extends Binder implements IMainAppService {
        /**
         * Caller and receiver must agree on these codes, and a peer process must use the same
         * numbers. All three lie inside the FIRST_CALL_TRANSACTION to LAST_CALL_TRANSACTION range,
         * so onTransact checks the interface token for each of them.
         */
        static final int TRANSACTION_onClickCallback = 1;
        static final int TRANSACTION_getNetData = 2;
        static final int TRANSACTION_sendStartSuccess= 3;

        public Stub() {
            // Registering this object under the token lets queryLocalInterface return it in the
            // same process, so asInterface can skip the Proxy.
            attachInterface(this, StringFogDecoder.decryptString(new byte[]{},new byte[]{}));
        }

        /**
         * A null binder gives null. A local binder whose registered interface is an
         * IMainAppService is returned unwrapped. Any other binder is wrapped in a new Proxy on
         * every call.
         */
        public static IMainAppService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(StringFogDecoder.decryptString(new byte[]{},new byte[]{}));
            if (iin != null && iin instanceof IMainAppService) {
                return (IMainAppService) iin;
            }
            return new IMainAppService.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = StringFogDecoder.decryptString(new byte[]{},new byte[]{});
            // Only user call codes must start with the token that Proxy writes through
            // writeInterfaceToken. System codes such as INTERFACE_TRANSACTION fall outside this
            // range and skip the check.
            if (code >= IBinder.FIRST_CALL_TRANSACTION
                    && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(descriptor);
            }
            switch (code) {
                // This answers interface-descriptor queries without calling any method.
                case INTERFACE_TRANSACTION:
                    reply.writeString(descriptor);
                    return true;
                // writeNoException writes the status the caller's readException expects, so it
                // must come before any result value.
                case TRANSACTION_sendStartSuccess: {
                    String point = data.readString();
                    sendStartSuccess(point);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onClickCallback: {
                    String point = data.readString();
                    String call = onClickCallback(point);
                    reply.writeNoException();
                    // The result is written after the status, which is the order Proxy reads it
                    // back.
                    reply.writeString(call);
                    return true;
                }
                case TRANSACTION_getNetData: {
                    String url = data.readString();
                    // readStrongBinder gives null if the caller sent no listener, and asInterface
                    // then passes null on. Otherwise the implementation gets the listener object
                    // itself in the same process, or a Proxy that calls back across Binder.
                    IResultListener callBack = IResultListener.Stub.asInterface(data.readStrongBinder());
                    getNetData(url, callBack);
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes not handled above go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy implements IMainAppService {
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return StringFogDecoder.decryptString(new byte[]{}, new byte[]{});
            }

            @Override
            public String onClickCallback(String s) throws RemoteException {
                // The Parcels come from a pool and are recycled in finally, so they go back to the
                // pool even when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String resultRes = null;
                try {
                    data.writeInterfaceToken(StringFogDecoder.decryptString(new byte[]{}, new byte[]{}));
                    data.writeString(s);
                    // Flags 0 make this a synchronous call: the thread blocks until the remote
                    // onTransact returns.
                    mRemote.transact(TRANSACTION_onClickCallback, data, reply, 0);
                    // This rethrows any exception the remote side wrote in place of the status.
                    // The string can only be read after it.
                    reply.readException();
                    resultRes = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return resultRes;
            }

            @Override
            public void sendStartSuccess(String packageName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringFogDecoder.decryptString(new byte[]{}, new byte[]{}));
                    data.writeString(packageName);
                    mRemote.transact(TRANSACTION_sendStartSuccess, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void getNetData(String url, IResultListener callBack) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringFogDecoder.decryptString(new byte[]{}, new byte[]{}));
                    data.writeString(url);
                    // This sends the listener's binder. The receiver turns it back into an
                    // IResultListener through IResultListener.Stub.asInterface.
                    data.writeStrongInterface(callBack);
                    mRemote.transact(TRANSACTION_getNetData, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * No-op implementation.
     */
    public static class Default implements IMainAppService {
        /**
         * Default answers every call without doing anything; asBinder gives null because no binder
         * stands behind it.
         */
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void getNetData(String url, IResultListener callBack) {
        }

        @Override
        public String onClickCallback(String s) {
            return null;
        }

        @Override
        public void sendStartSuccess(String packageName) {
        }
    }
}
