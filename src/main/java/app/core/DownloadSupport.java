/*
 * Static helpers for download setup build a POSIX permission set from a string, create a temporary
 * directory under a given base with caller-supplied attributes, and make a notification channel at
 * default importance.
 */
package app.core;

import android.app.NotificationChannel;
import android.app.NotificationManager;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttribute;
import java.nio.file.attribute.PosixFilePermission;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.Set;

public abstract class DownloadSupport {

  public static void initialize() {
  }

  public static Set<PosixFilePermission> defaultPermissions() {
    return PosixFilePermissions.fromString("");
  }

  public static Path createTempDirectory(Path baseDir, FileAttribute<?>[] fileAttributes)
    throws IOException {
    // A null prefix lets Files choose the whole directory name.
    return Files.createTempDirectory(baseDir, null, fileAttributes);
  }

  public static NotificationChannel createDownloadChannel() {
    return new NotificationChannel(
      "111111",
      "channel_appdownloader",
      NotificationManager.IMPORTANCE_DEFAULT);
  }
}
