/*
 * Callback that applies changes to the given open SQLite database.
 */
package app.core;

import android.database.sqlite.SQLiteDatabase;

public interface DatabaseMigration {
   void migrate(SQLiteDatabase db);
}
