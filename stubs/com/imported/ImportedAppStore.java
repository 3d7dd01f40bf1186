/*
 * Stand-in for the virtual-app engine's store of imported apps (the engine core is not rebuilt
 * here). It records which installed packages were imported into the sandbox, in import order, in
 * its own preferences, and publishes the list.
 */
package com.imported;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ImportedAppStore {

    /** The engine's companion instance. */
    public static final ImportedAppStore a = new ImportedAppStore();

    /** The imported package names, as last loaded or changed. */
    public static final MutableStateFlow<List<String>> appsState = StateFlowKt.MutableStateFlow(new ArrayList<>());

    private static final String PREFS = "sandbox_engine_apps";
    private static final String KEY_PACKAGES = "packages";

    private ImportedAppStore() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static List<String> loadApps(Context context) {
        List<String> packages = new ArrayList<>();
        for (String name : prefs(context).getString(KEY_PACKAGES, "").split("\\|")) {
            if (!name.isEmpty()) {
                packages.add(name);
            }
        }
        return packages;
    }

    public static List<String> getImportedPackageNames(Context context) {
        return loadApps(context);
    }

    /** The label the package was recorded under, or null. */
    public static String labelOf(Context context, String packageName) {
        return prefs(context).getString("label_" + packageName, null);
    }

    /**
     * Records packageName in the sandbox under name: install true imports it (a package already
     * there keeps its place); install false only renames a package that is already there.
     */
    public static synchronized void b(Context context, String packageName, boolean install, String name) {
        if (packageName == null || packageName.isEmpty()) {
            return;
        }
        List<String> packages = loadApps(context);
        if (!install && !packages.contains(packageName)) {
            return;
        }
        SharedPreferences.Editor editor = prefs(context).edit();
        if (!packages.contains(packageName)) {
            packages.add(packageName);
            editor.putString(KEY_PACKAGES, String.join("|", packages));
        }
        if (name != null && !name.isEmpty()) {
            editor.putString("label_" + packageName, name);
        }
        editor.apply();
        appsState.setValue(packages);
    }
}
