package app.core

import android.content.Context
import android.content.pm.PackageManager

/** Package queries. */
object PackageQueries {
    /** Whether one of the packages is installed on the device. */
    @JvmStatic
    fun check(context: Context, packages: List<String>): Boolean = packages.any {
        try {
            context.packageManager.getPackageInfo(it, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
