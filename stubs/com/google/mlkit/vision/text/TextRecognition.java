/*
 * Stand-in for ML Kit's TextRecognition entry point (com.google.mlkit:text-recognition), which
 * can't run in the JVM. Its clients hand the image to Tesseract (TesseractEngine) on a worker
 * thread, as ML Kit does on its own executor, and answer with a play-services Task.
 */
package com.google.mlkit.vision.text;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.common.InputImage;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TextRecognition {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "mlkit-text-recognition");
        t.setDaemon(true);
        return t;
    });

    private TextRecognition() {
    }

    public static TextRecognizer getClient(TextRecognizerOptionsInterface options) {
        return new Client(options);
    }

    private static final class Client implements TextRecognizer {
        private final TextRecognizerOptionsInterface options;
        private volatile boolean closed;

        Client(TextRecognizerOptionsInterface options) {
            this.options = options;
        }

        @Override
        public Task<Text> process(InputImage image) {
            TaskCompletionSource<Text> source = new TaskCompletionSource<>();
            if (closed) {
                source.setException(new MlKitException("This detector is already closed!", MlKitException.UNAVAILABLE));
                return source.getTask();
            }
            Bitmap bitmap = image.getBitmapInternal();
            if (image.getRotationDegrees() != 0) {
                Matrix m = new Matrix();
                m.postRotate(image.getRotationDegrees());
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
            }
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            int[] pixels = new int[w * h];
            bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
            WORKER.execute(() -> {
                try {
                    source.setResult(TesseractEngine.recognize(pixels, w, h, options.getTesseractModels()));
                } catch (Exception e) {
                    source.setException(e instanceof MlKitException ? e
                            : new MlKitException("Text recognition failed: " + e.getMessage(), MlKitException.UNKNOWN, e));
                }
            });
            return source.getTask();
        }

        @Override
        public void close() {
            closed = true;
        }
    }
}
