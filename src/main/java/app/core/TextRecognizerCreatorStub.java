/*
 * Receives binder transactions for a text recognizer creator, hands them to the abstract
 * newTextRecognizer methods and writes each result back as a binder. asInterface goes the other
 * way, turning an IBinder into a TextRecognizerCreator for callers.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public abstract class TextRecognizerCreatorStub extends RemoteBinderBase implements TextRecognizerCreator {
    public TextRecognizerCreatorStub(String interfaceDescriptor) {
        super(interfaceDescriptor);
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) throws RemoteException {
        if (code == 1) {
            BinderWrapper wrapper = BinderHelper.asWrapper(data.readStrongBinder());
            ParcelHelper.checkParcel(data);
            IInterface result2 = newTextRecognizer(wrapper);
            reply.writeNoException();
            // A null result is written as a null binder, so the reply still holds one binder slot.
            if (result2 == null) {
                reply.writeStrongBinder(null);
            } else {
                reply.writeStrongBinder(result2.asBinder());
            }
            return true;
        } else if (code != 2) {
            return false;
        } else {
            BinderWrapper wrapper3 = BinderHelper.asWrapper(data.readStrongBinder());
            Parcelable.Creator<ParcelableOptions> creator = ParcelableOptions.CREATOR;
            int tag = ParcelHelper.classTag;
            ParcelableOptions options;
            // An int 0 before the options means they are absent and gives null; any other value
            // means a parcelable follows.
            if (data.readInt() == 0) {
                options = null;
            } else {
                options = (ParcelableOptions) creator.createFromParcel(data);
            }
            ParcelHelper.checkParcel(data);
            IInterface result = newTextRecognizerWithOptions(wrapper3, options);
            reply.writeNoException();
            if (result == null) {
                reply.writeStrongBinder(null);
                return true;
            }
            reply.writeStrongBinder(result.asBinder());
            return true;
        }
    }
    /**
     * A null binder gives null; a same-process object registered under this descriptor is returned
     * directly; anything else is wrapped in TextRecognizerCreatorProxy.
     */
    public static TextRecognizerCreator asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.mlkit.vision.text.aidls.ITextRecognizerCreator");
        if (queryLocalInterface instanceof TextRecognizerCreator) {
            return (TextRecognizerCreator) queryLocalInterface;
        }
        return new TextRecognizerCreatorProxy(iBinder);
    }
}
