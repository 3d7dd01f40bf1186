/*
 * Remote proxy over the IBinder that uses the ML Kit text recognizer interface descriptor.
 */
package app.core;

import android.os.IBinder;

public final class TextRecognizerProxy extends RemoteProxy {
    public TextRecognizerProxy(IBinder iBinder) {
        super(iBinder, "com.google.mlkit.vision.text.aidls.ITextRecognizer", 2);
    }
}
