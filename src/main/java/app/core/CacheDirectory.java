/*
 * Returns the path of the app's external cache directory and creates the directory when it does
 * not yet exist, logging when mkdirs succeeds.
 */
package app.core;

import android.util.Log;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public abstract class CacheDirectory {
    public static String getCacheDir() {
        File externalCacheDir = AppContextHolder.getContext().getExternalCacheDir();
        // With no external cache directory, stringPlus joins a null, so the path becomes the text
        // "null".
        String path = Intrinsics.stringPlus(externalCacheDir != null ? externalCacheDir.getAbsolutePath() : null, "");
        File file = new File(path);
        if (!file.exists() && file.mkdirs()) {
            Log.d("DownloadTask", "create file dir success");
        }
        return path;
    }
}
