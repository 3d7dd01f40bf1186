/*
 * Collects the settings for building the WorkDatabase. Context, database name and the Kotlin class
 * of WorkDatabase are fixed at construction, while executors, callbacks, migration data and flags
 * live in public fields. addMigrations is the only behaviour: it records every migration's start
 * and end versions in one set and registers each migration with the shared TaggedAdapter.
 */
package app.core;

import android.content.Context;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.Executor;

public final class WorkDatabaseBuilder {

    public final ArrayList callbacks = new ArrayList();
    public final Context context;
    public Executor executor;
    public Executor queryExecutor;
    public boolean multiInstanceInvalidation;
    public boolean multiInstanceInvalidationServiceIntent;
    public final String name;
    public final KotlinClass databaseClass;
    /**
     * Receives every migration passed to addMigrations, in argument order.
     */
    public final TaggedAdapter migrationContainer = new TaggedAdapter(18);
    public final LinkedHashSet migrationStartAndEndVersions;
    public final JournalMode journalMode = JournalMode.AUTOMATIC;
    public final LinkedHashSet migrationContainers;
    public boolean requireMigration = true;
    public final ArrayList autoMigrationSpecs;
    public final long maxLookupTimeout = -1;
    public final boolean allowDestructiveMigration = true;
    public final ArrayList applicationMediaIds = new ArrayList();
    public SandboxStateHandler openHelperFactory;
    public boolean recreatingAllowed;

    public WorkDatabaseBuilder(Context context, String str) {
        this.autoMigrationSpecs = new ArrayList();
        this.migrationStartAndEndVersions = new LinkedHashSet();
        this.migrationContainers = new LinkedHashSet();
        this.context = context;
        this.name = str;
        this.databaseClass = ClassReflection.getOrCreateKotlinClass(WorkDatabase.class);
    }

    /**
     * For migrations 1→2 and 2→3 the version set becomes {1, 2, 3}: LinkedHashSet drops the
     * repeated 2 and keeps first-insertion order. An empty call changes nothing.
     */
    public final void addMigrations(DatabaseMigration... migrations) {
        for (DatabaseMigration migration : migrations) {
            Set set = this.migrationContainers;
            set.add(migration.startVersion);
            set.add(migration.endVersion);
        }
        // The varargs array is copied before registration, so the adapter loop runs over its own
        // array rather than the caller's.
        DatabaseMigration[] migrationsCopy = (DatabaseMigration[]) Arrays.copyOf(migrations, migrations.length);
        TaggedAdapter taggedAdapter = this.migrationContainer;
        Intrinsics.checkNotNullParameter(migrationsCopy, "migrations");
        for (DatabaseMigration migration : migrationsCopy) {
            taggedAdapter.addMigration(migration);
        }
    }
}
