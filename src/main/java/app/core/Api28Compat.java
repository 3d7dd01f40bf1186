/*
 * Static wrappers around Android API 28 calls on ImageDecoder, AnimatedImageDrawable and
 * AppComponentFactory. Each method forwards its argument to one platform call and keeps no state,
 * so callers can use these types from a single place.
 */
package app.core;

import android.app.AppComponentFactory;
import android.app.Service;
import android.content.Intent;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;

public abstract class Api28Compat {
    public static void checkImageSource(Object obj) {
        // The cast is the whole check: a value that is not an ImageDecoder.Source throws
        // ClassCastException, and the cast result is then dropped.
        ImageDecoder.Source source = (ImageDecoder.Source) obj;
    }

    public static void setDefaultAllocator(ImageDecoder imageDecoder) {
        // The software allocator puts decoded pixels in ordinary memory instead of hardware
        // buffers, so the bitmap's pixels can be read or changed afterwards.
        imageDecoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }

    public static void setDefaultMemoryPolicy(ImageDecoder imageDecoder) {
        imageDecoder.setMemorySizePolicy(0);
    }

    public static Service instantiateServiceCompat(AppComponentFactory appComponentFactory, ClassLoader classLoader, String name, Intent intent) throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        return appComponentFactory.instantiateService(classLoader, name, intent);
    }

    public static void setSharedMemoryAllocator(ImageDecoder imageDecoder) {
        imageDecoder.setAllocator(ImageDecoder.ALLOCATOR_SHARED_MEMORY);
    }

    public static void setInfiniteRepeat(AnimatedImageDrawable animatedImageDrawable) {
        animatedImageDrawable.setRepeatCount(AnimatedImageDrawable.REPEAT_INFINITE);
    }
}
