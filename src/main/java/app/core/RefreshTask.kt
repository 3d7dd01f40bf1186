package app.core

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** AppViewModel.refresh: reads the installed-apps permission again and, when held, loads the apps. */
class RefreshTask(private val viewModel: AppViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val granted = ImportedAppUtils.hasInstalledAppsPermission(viewModel.appContext)
        viewModel.enabled = granted
        viewModel.flag.value = granted
        if (granted) {
            viewModel.config.value = ImportedAppLoader(viewModel.appContext, false).invoke() as List<AppListItem>
        }
        viewModel.loading.value = true
    }
}
