/*
 * Wraps one pooled resource whose type is chosen by kind: 0 an AnimatedImageDrawable, 1 a byte
 * array, 2 a File, and anything else a Bitmap. getItemClass, get, getSize and recycle all switch
 * on the same kind, so kind and the stored value must agree or the casts fail. The File and byte[]
 * constructors fix the kind and check the argument; the two-argument one stores both values as
 * given.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;

public final class ResourceWrapper implements ObjectPool2 {

    public final int kind;

    public final Object value;

    public ResourceWrapper(File file) {
        this.kind = 2;
        Preconditions2.checkNotNull(file, "Argument must not be null");
        this.value = file;
    }

    private void doNothing() {
    }

    private void skip() {
    }

    private void pass() {
    }

    @Override
    public final Class getItemClass() {
        switch (this.kind) {
            case 0:
                return Drawable.class;
            case 1:
                return byte[].class;
            case 2:
                // For files the class is read from the instance, so a File subclass reports its
                // own class.
                return ((File) this.value).getClass();
            default:
                return Bitmap.class;
        }
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return (AnimatedImageDrawable) this.value;
            case 1:
                return (byte[]) this.value;
            case 2:
                return (File) this.value;
            default:
                return (Bitmap) this.value;
        }
    }

    public ResourceWrapper(byte[] bArr) {
        this.kind = 1;
        Preconditions2.checkNotNull(bArr, "Argument must not be null");
        this.value = bArr;
    }

    public ResourceWrapper(int i, Object obj) {
        this.kind = i;
        this.value = obj;
    }

    @Override
    public final int getSize() {
        switch (this.kind) {
            case 0:
                AnimatedImageDrawable animatedImageDrawable = (AnimatedImageDrawable) this.value;
                // Animated drawables are sized as bytes per ARGB_8888 pixel times width times
                // height, doubled. With 4 bytes per pixel, a 100×50 image gives 4*100*50*2 =
                // 40000.
                return BitmapUtils.getBytesPerPixel(Bitmap.Config.ARGB_8888) * animatedImageDrawable.getIntrinsicWidth() * animatedImageDrawable.getIntrinsicHeight() * 2;
            case 1:
                return ((byte[]) this.value).length;
            case 2:
                // A file counts as size 1, whatever its length on disk.
                return 1;
            default:
                return BitmapUtils.getBitmapSize((Bitmap) this.value);
        }
    }

    @Override
    public final void recycle() {
        // Only animated drawables have cleanup: playback is stopped and animation callbacks are
        // cleared. Every other kind does nothing.
        switch (this.kind) {
            case 0:
                AnimatedImageDrawable animatedImageDrawable = (AnimatedImageDrawable) this.value;
                animatedImageDrawable.stop();
                animatedImageDrawable.clearAnimationCallbacks();
                break;
        }
    }
}
