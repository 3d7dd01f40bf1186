/*
 * Capture outcome that wraps a bitmap and compares, hashes and prints by that bitmap alone.
 */
package app.core;

import android.graphics.Bitmap;
import kotlin.jvm.internal.Intrinsics;

public final class CapturedBitmap implements CaptureOutcome {
    public final Bitmap bitmap;

    public CapturedBitmap(Bitmap bitmap) {
        byte[] bArr = {};
        StringFogDecoder.stringFog.decrypt(bArr, new byte[]{});
        this.bitmap = bitmap;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CapturedBitmap)) {
            return false;
        }
        // The comparison is null-safe, so two instances with null bitmaps are equal.
        return Intrinsics.areEqual(this.bitmap, ((CapturedBitmap) obj).bitmap);
    }

    @Override
    public final int hashCode() {
        // Unlike equals, this dereferences the bitmap, so hashing needs a non-null bitmap.
        return this.bitmap.hashCode();
    }

    @Override
    public final String toString() {
        return "Captured(bitmap=" + this.bitmap + ")";
    }
}
