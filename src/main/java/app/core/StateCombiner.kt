package app.core

import kotlin.coroutines.Continuation

/**
 * AppViewModel's combine step: the loaded apps filtered by the search query (name or package),
 * each marked imported when the sandbox holds it, with the permission and loaded flags.
 */
class StateCombiner(private val viewModel: AppViewModel, completion: Continuation<*>?) :
    suspend (String, Boolean, List<AppListItem>, Boolean, List<ImportedAppInfo>) -> ScreenState {

    override suspend fun invoke(
        query: String,
        permissionGranted: Boolean,
        apps: List<AppListItem>,
        loaded: Boolean,
        imported: List<ImportedAppInfo>
    ): ScreenState {
        val importedPackages = imported.map { it.packageName }.toSet()
        val shown = apps
            .filter { query.isBlank() || it.appName.contains(query, true) || it.packageName.contains(query, true) }
            .map { if (!it.isMoDed && it.packageName in importedPackages) it.copy(isMoDed = true) else it }
        return ScreenState(permissionGranted, loaded, shown.size, shown)
    }
}
