/*
 * Binder interface with two factory methods for a text recognizer; only the method without options
 * declares RemoteException.
 */
package app.core;

import android.os.IInterface;
import android.os.RemoteException;

public interface TextRecognizerCreator extends IInterface {
   TextRecognizerResult newTextRecognizerWithOptions(BinderWrapper context, ParcelableOptions options);

   TextRecognizerResult newTextRecognizer(BinderWrapper context) throws RemoteException;
}
