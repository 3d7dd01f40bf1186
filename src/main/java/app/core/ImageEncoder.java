/*
 * Turns images into compact JPEG data. encodeFileToBase64 checks and decodes an image file, passes
 * the bitmap to encodeJpeg, and returns the JPEG bytes as single-line Base64. encodeJpeg limits
 * the width to 1280 pixels, keeping the aspect ratio, and compresses at quality 80. Each method
 * recycles only the bitmaps it created itself.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

public final class ImageEncoder {
    public static final ImageEncoder INSTANCE;

    static {
        StringFogDecoder.decryptString(new byte[]{},
                new byte[]{});
        INSTANCE = new ImageEncoder();
    }

    public static byte[] encodeJpeg(Bitmap bitmap) {
        int width = bitmap.getWidth();
        Bitmap scaled = bitmap;
        // Only wider images are scaled, keeping the aspect ratio: a 2560x1440 bitmap gives a ratio
        // of 0.5 and becomes 1280x720. Height is clamped to at least 1 so a very wide, thin image
        // still yields a valid bitmap.
        if (width > 1280) {
            float ratio = ((float) 1280) / bitmap.getWidth();
            int scaledHeight = (int) (bitmap.getHeight() * ratio);
            if (scaledHeight < 1) {
                scaledHeight = 1;
            }
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, 1280, scaledHeight, true);
            scaled = scaledBitmap;
        }
        Intrinsics.checkNotNull(scaled);
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] bytes;
        try {
            scaled.compress(Bitmap.CompressFormat.JPEG, 80, output);
            // Recycles the scaled copy right after compressing, but never the caller's bitmap,
            // which stays the caller's to manage.
            if (scaled != bitmap && !scaled.isRecycled()) {
                scaled.recycle();
            }
            bytes = output.toByteArray();
        } catch (Throwable th) {
            // On failure the stream is closed with the throwable attached, then the original
            // exception propagates.
            try {
                throw th;
            } finally {
                CloseableKt.closeFinally(output, th);
            }
        }
        CloseableKt.closeFinally(output, null);
        Intrinsics.checkNotNullExpressionValue(bytes, StringFogDecoder.decryptString(new byte[]{}, new byte[]{}));
        return bytes;
    }


    public static String encodeFileToBase64(String str) {
        Intrinsics.checkNotNullParameter(str, StringFogDecoder.decryptString(new byte[]{}, new byte[]{}));
        File file = new File(str);
        // A missing or zero-length file is rejected up front with IllegalArgumentException naming
        // the path.
        if (!file.exists() || file.length() <= 0) {
            throw new IllegalArgumentException("invalid image file: " + str);
        }
        Bitmap decoded = null;
        String encodeToString;
        try {
            decoded = BitmapFactory.decodeFile(file.getAbsolutePath());
            if (decoded == null) {
                throw new IllegalArgumentException("decode image failed: " + file.getAbsolutePath());
            }
            // Flag 2 is Base64.NO_WRAP, so the result is one line with no line breaks.
            encodeToString = Base64.encodeToString(encodeJpeg(decoded), 2);
            Intrinsics.checkNotNull(encodeToString);
        } catch (Throwable th) {
            // The decoded bitmap is recycled on both the failure and the success path, so its
            // pixel memory is freed either way.
            if (decoded != null && !decoded.isRecycled()) {
                decoded.recycle();
            }
            throw th;
        }
        if (!decoded.isRecycled()) {
            decoded.recycle();
        }
        return encodeToString;
    }
}
