package app.core;

import android.content.pm.PackageManager;

/** API 33 flag objects for the PackageManager lookups (getPackageInfo / getApplicationInfo). */
public final class ApiCompat {

    private ApiCompat() {
    }

    public static PackageManager.PackageInfoFlags packageFlags() {
        return PackageManager.PackageInfoFlags.of(0L);
    }

    public static PackageManager.ApplicationInfoFlags applicationMetadataFlags() {
        return PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA);
    }
}
