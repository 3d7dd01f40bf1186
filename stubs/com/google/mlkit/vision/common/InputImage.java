/*
 * Stand-in for ML Kit's InputImage (com.google.mlkit:vision-common), which can't run in the JVM:
 * it only holds the bitmap and its rotation for the text-recognition stand-in.
 */
package com.google.mlkit.vision.common;

import android.graphics.Bitmap;

public class InputImage {
    private final Bitmap bitmap;
    private final int rotationDegrees;

    private InputImage(Bitmap bitmap, int rotationDegrees) {
        this.bitmap = bitmap;
        this.rotationDegrees = rotationDegrees;
    }

    public static InputImage fromBitmap(Bitmap bitmap, int rotationDegrees) {
        if (bitmap == null) throw new NullPointerException("bitmap");
        if (rotationDegrees % 90 != 0) throw new IllegalArgumentException("rotation must be 0, 90, 180 or 270");
        return new InputImage(bitmap, ((rotationDegrees % 360) + 360) % 360);
    }

    public Bitmap getBitmapInternal() {
        return bitmap;
    }

    public int getWidth() {
        return bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap.getHeight();
    }

    public int getRotationDegrees() {
        return rotationDegrees;
    }
}
