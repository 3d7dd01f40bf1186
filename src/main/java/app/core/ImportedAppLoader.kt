/*
 * Builds the sorted list of installed-app rows. If the installed-apps permission is missing, it
 * returns an empty list at once. Otherwise it reads the imported package names and maps each
 * cached installed app to an AppListItem flagged against that set. It then sorts the rows.
 */
package app.core

import android.content.Context
import com.imported.ImportedAppStore

class ImportedAppLoader(
    private val context: Context,
    private val includeSystemApps: Boolean
) {
    /**
     * Replaced on every invoke with the current imported package names; it decides isMoDed for
     * each row.
     */
    private var installedPackages: Set<String> = emptySet()

    suspend operator fun invoke(): Any? {
        if (!ImportedAppUtils.hasInstalledAppsPermission(context)) {
            return emptyList<Any?>()
        }
        installedPackages =
            ImportedAppStore.getImportedPackageNames(context).toSet()
        val installedApps = ImportedAppUtils.getCachedInstalledApps(
            context,
            includeSystemApps
        )
        val mapped = installedApps.map { item ->
            AppListItem(
                packageName = item.packageName,
                appName = item.appName,
                version = item.versionName,
                icon = item.icon,
                pinyin = item.pinyin,
                sectionLetter = item.sectionLetter,
                sortKey = item.sortKey,
                isMoDed = installedPackages.contains(item.packageName),
                isFree = ImportedAppUtils.emptyLetters.contains(item.packageName),
                isSystemApp = item.isSystemApp,
                isEnabled = item.isEnabled
            )
        }
        // The sort order is section letter, then sortKey, then pinyin, then app name. Two apps
        // with the same letter and sortKey are ordered by pinyin.
        return mapped.sortedWith(
            compareBy<AppListItem> { it.sectionLetter }
                .thenBy { it.sortKey }
                .thenBy { it.pinyin }
                .thenBy { it.appName }
        )
    }
}
