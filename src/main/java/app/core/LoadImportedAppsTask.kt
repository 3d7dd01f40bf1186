package app.core

import android.content.Context
import com.imported.ImportedAppStore
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The sandbox's imported apps, in import order, as installed-app entries (those still installed). */
class LoadImportedAppsTask(private val context: Context, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> List<ImportedAppInfo> {

    override suspend fun invoke(scope: CoroutineScope): List<ImportedAppInfo> {
        val installed = ImportedAppUtils.getCachedInstalledApps(context, false)
        return ImportedAppStore.getImportedPackageNames(context).mapNotNull { name ->
            installed.firstOrNull { it.packageName == name }
        }
    }
}
