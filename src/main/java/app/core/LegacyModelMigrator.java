/*
 * Holds the context, model options, shared MigrationDispatcher and a per-instance MigrationLock
 * for migrating old model files, and offers a helper that removes an empty model directory.
 */
package app.core;

import android.content.Context;
import android.util.Log;

import java.io.File;

public final class LegacyModelMigrator {
  public final ModelOptions modelOptions;
  public final MigrationDispatcher dispatcher;
  public final MigrationLock mutex;
  public final Context context;

  public LegacyModelMigrator(final Context context, final ModelOptions modelOptions) {
    this.context = context;
    this.modelOptions = modelOptions;
    this.dispatcher = MigrationDispatcher.INSTANCE;
    this.mutex = new MigrationLock();
  }

  public static void deleteEmptyDirectory(final File directory) {
    final File[] fileArray = directory.listFiles();
    boolean isEmpty = false;

    // listFiles returns null for a missing path, a non-directory or an I/O error, so those cases
    // also reach delete, and a failed delete is only logged.
    if (fileArray == null || fileArray.length == 0) {
      isEmpty = true;
    }

    if (isEmpty) {
      if (!directory.delete()) {
        Log.e("MlKitLegacyMigration", "Error deleting model directory ".concat(String.valueOf(directory)));
      }
    }
  }
}
