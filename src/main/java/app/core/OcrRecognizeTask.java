package app.core;

import android.graphics.Bitmap;
import android.util.Log;

/**
 * One recognition on the OCR worker's thread (OcrTranslator's TimeoutTask kind 7): the callback
 * gets the list of TextBounds, or the failure's message.
 */
public final class OcrRecognizeTask implements Runnable {

    public final ThreadPoolManager service;
    public final Bitmap bitmap;
    public final OnResultListener callback;

    public OcrRecognizeTask(ThreadPoolManager service, Bitmap bitmap, OnResultListener callback) {
        this.service = service;
        this.bitmap = bitmap;
        this.callback = callback;
    }

    @Override
    public void run() {
        Object result;
        try {
            result = service.recognize(bitmap);
        } catch (Exception e) {
            Log.w(ThreadPoolManager.TAG, "recognition failed", e);
            result = String.valueOf(e.getMessage());
        }
        callback.onResult(result);
    }
}
