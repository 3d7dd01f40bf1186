/*
 * Helpers for getting font data onto disk or into memory: copy a raw resource or stream into a
 * file, claim a fresh uniquely named file in the cache directory, or map a content URI read-only.
 * I/O failures come back as false or null rather than being thrown, and every stream these methods
 * open is closed before they return.
 */
package app.core;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.StrictMode;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

/**
 * Font file and resource helpers used by the compatibility typeface loader.
 */
public abstract class FontFileUtil {
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * The resource stream is closed even when copying fails; an unknown id makes openRawResource
     * throw instead of returning false.
     */
    public static boolean writeRawResource(File tempFile, Resources res, int id) {
        InputStream rawIs = null;
        try {
            rawIs = res.openRawResource(id);
            return copyStreamToFile(rawIs, tempFile);
        } finally {
            closeQuietly(rawIs);
        }
    }

    public static boolean copyStreamToFile(InputStream rawIs, File tempFile) {
        FileOutputStream os = null;
        // Disk writes are allowed on this thread only for the copy, and the earlier policy is
        // restored in finally. The input stream is left open for the caller.
        StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskWrites();
        try {
            // Append is false, so an existing file is overwritten from the start.
            os = new FileOutputStream(tempFile, false);
            byte[] buffer = new byte[1024];
            int readLen;
            while ((readLen = rawIs.read(buffer)) != -1) {
                os.write(buffer, 0, readLen);
            }
            return true;
        } catch (IOException e) {
            Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.getMessage());
            return false;
        } finally {
            closeQuietly(os);
            StrictMode.setThreadPolicy(policy);
        }
    }

    public static File createTempFontFile(Context context) {
        final File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        // Names look like .font<pid>-<tid>-<i>; createNewFile returns false when the name is
        // taken, so indexes 0 to 99 are tried before giving up with null.
        final String prefix = ".font" + android.os.Process.myPid() + "-" + android.os.Process.myTid() + "-";
        for (int i = 0; i < 100; ++i) {
            final File file = new File(cacheDir, prefix + i);
            try {
                if (file.createNewFile()) {
                    return file;
                }
            } catch (IOException ignored) {
            }
        }
        return null;
    }

    public static MappedByteBuffer mapFontFile(Context context, Uri uri) {
        final ContentResolver resolver = context.getContentResolver();
        try (ParcelFileDescriptor fd = resolver.openFileDescriptor(uri, "r", null)) {
            if (fd == null) {
                return null;
            }
            try (FileInputStream fis = new FileInputStream(fd.getFileDescriptor())) {
                final FileChannel channel = fis.getChannel();
                final long size = channel.size();
                // Maps the whole file read-only; the mapping stays usable after the try blocks
                // close the channel and descriptor.
                return channel.map(FileChannel.MapMode.READ_ONLY, 0, size);
            }
        } catch (IOException ignored) {
            return null;
        }
    }
}
