/*
 * Stand-in for the virtual-app engine's package service (the engine core is not rebuilt here; the
 * app names the engine's classes in app.core). The engine would answer for the copies of apps
 * inside the sandbox; here it knows none, so callers fall back to the device's PackageManager.
 */
package app.core;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

public final class PackageService {

    /** The sandbox's copy of packageName's application info: none here. */
    public ApplicationInfo getApplicationInfo(int flags, String packageName) {
        return null;
    }

    /** The sandbox's copy of packageName's package info: none here. */
    public PackageInfo getPackageInfo(int flags, String packageName) {
        return null;
    }
}
