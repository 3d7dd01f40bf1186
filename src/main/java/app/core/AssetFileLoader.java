/*
 * Holds what is needed to read an asset and report back: an executor, a callback, the asset path,
 * the destination file, and a byte array chosen by platform SDK level. openStream opens the asset
 * through its file descriptor and returns null on failure. It tells the callback when the failure
 * message mentions compression. dispatch posts a DispatchTask carrying a code and a payload to the
 * executor.
 */
package app.core;

import android.content.res.AssetManager;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.Executor;

public final class AssetFileLoader {
  public boolean completed = false;
  public final Executor executor;
  public final LoaderCallback callback;
  public final String assetPath;
  public final File destinationFile;
  public final byte[] versionBytes;
  public byte[] data;
  public DataRecord[] records;

  public AssetFileLoader(
          AssetManager assetManager,
          Executor backgroundExecutor,
          LoaderCallback callback,
          String assetFileResourcePath,
          File dstFile) {
    this.executor = backgroundExecutor;
    this.callback = callback;
    this.assetPath = assetFileResourcePath;
    this.destinationFile = dstFile;
    byte[] decryptionKey;
    // Levels 31 and up share sdk31, 28 to 30 share sdk28, and 24 and 25 share sdk24. Any level
    // below 24 leaves versionBytes null, so code that reads it must handle null.
    if (Build.VERSION.SDK_INT >= 31) {
      decryptionKey = SdkVersionBytes.sdk31;
    } else {
      switch (Build.VERSION.SDK_INT) {
        case 30:
        case 29:
        case 28:
          decryptionKey = SdkVersionBytes.sdk28;
          break;
        case 27:
          decryptionKey = SdkVersionBytes.sdk27;
          break;
        case 26:
          decryptionKey = SdkVersionBytes.sdk26;
          break;
        case 25:
        case 24:
          decryptionKey = SdkVersionBytes.sdk24;
          break;
        default:
          decryptionKey = null;
      }
    }
    this.versionBytes = decryptionKey;
  }

  public final FileInputStream openStream(AssetManager assetManager, String assetFileName)
          throws IOException {
    FileInputStream inputStream = null;
    try {
      // Only FileNotFoundException is caught here; any other IOException from openFd or
      // createInputStream reaches the caller.
      inputStream = assetManager.openFd(assetFileName).createInputStream();
    } catch (FileNotFoundException e) {
      String errorMessage = e.getMessage();
      if (errorMessage != null && errorMessage.contains("compressed")) {
        this.callback.onAssetCompressed();
      }
    }
    return inputStream;
  }

  public final void dispatch(int code, Serializable serializable) {
    this.executor.execute(new DispatchTask(this, code, serializable, 3));
  }
}
