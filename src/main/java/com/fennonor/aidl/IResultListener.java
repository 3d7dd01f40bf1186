/*
 * Defines the callback half of the getNetData exchange: a single call that carries a URL and its
 * data string. The process that wants results implements Stub and passes it to getNetData, and the
 * other side reaches it through a Proxy obtained from asInterface. As in the main interface, Proxy
 * writes the token and arguments into a Parcel, and Stub's onTransact checks the token and reads
 * the arguments back in order.
 */
package com.fennonor.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.core.StringFogDecoder;

public interface IResultListener extends IInterface {
    /**
     * Computed at class initialisation. The Stub and Proxy methods decode their own token rather
     * than reading this field.
     */
    String DESCRIPTOR = StringFogDecoder.decryptString(new byte[]{},new byte[]{});

    public void netDataCallBack(String url, String data) throws RemoteException;

    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends Binder implements IResultListener {
        /**
         * This code only has to be unique within this interface, because each binder dispatches
         * its own codes. IMainAppService also using 1 causes no clash.
         */
        static final int TRANSACTION_netDataCallBack = 1;

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            this.attachInterface(this, StringFogDecoder.decryptString(new byte[]{},new byte[]{}));
        }

        /**
         * Cast an IBinder object into an IResultListener interface,
         * generating a proxy if needed.
         */
        public static IResultListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // The registered local interface is returned as is when it is an IResultListener.
            // Otherwise a new Proxy is built, and a null binder gives null.
            IInterface iin = obj.queryLocalInterface(StringFogDecoder.decryptString(new byte[]{},new byte[]{}));
            if (iin != null && iin instanceof IResultListener) {
                return (IResultListener) iin;
            }
            return new IResultListener.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = StringFogDecoder.decryptString(new byte[]{},new byte[]{});
            if (code >= IBinder.FIRST_CALL_TRANSACTION
                    && code <= IBinder.LAST_CALL_TRANSACTION) {
                // Only codes in the user call range are checked against the token.
                data.enforceInterface(descriptor);
            }
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(descriptor);
                    return true;
                // URL then data must match Proxy's write order. Swapping the reads would silently
                // swap the two values, since both are strings.
                case TRANSACTION_netDataCallBack: {
                    String url = data.readString();
                    String data1 = data.readString();
                    this.netDataCallBack(url, data1);
                    reply.writeNoException();
                    return true;
                }
            }
            // Unhandled codes fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy implements IResultListener {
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
            public void netDataCallBack(String url, String data) throws RemoteException {
                // The underscores keep these Parcels from clashing with the data parameter.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(StringFogDecoder.decryptString(new byte[]{}, new byte[]{}));
                    _data.writeString(url);
                    _data.writeString(data);
                    // Flags 0 make the call synchronous, so whoever delivers a result blocks until
                    // the listener's netDataCallBack returns.
                    mRemote.transact(IResultListener.Stub.TRANSACTION_netDataCallBack, _data, _reply, 0);
                    // This rethrows an exception written by the listener's side, and reply is
                    // still recycled in finally.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    /**
     * No-op implementation.
     */
    public static class Default implements IResultListener {
        /**
         * This no-op asBinder returns null, so Default cannot be sent across Binder.
         */
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void netDataCallBack(String url, String data) {
        }
    }
}
