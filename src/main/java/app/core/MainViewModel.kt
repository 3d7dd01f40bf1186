package app.core

import androidx.lifecycle.ViewModel
import com.torvenix.qingyi.R
import com.torvenix.translation.common.bean.VersionInfo
import com.torvenix.translation.common.data.network.ApiResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The home's state: its header and the apps imported into the sandbox; the app-version check; the
 * update package that a silent download has finished.
 */
class MainViewModel : ViewModel() {

    private val screenState = MutableStateFlow(screenOf(emptyList()))

    val state: StateFlow<MainScreenState> = screenState

    private val versionResults = MutableSharedFlow<VersionCheckResult>(extraBufferCapacity = 1)

    /** Each answer to checkAppVersion. */
    val versionEvents: SharedFlow<VersionCheckResult> = versionResults

    private val downloadedPackages = Channel<Pair<VersionInfo, File>>(Channel.CONFLATED)

    /** Update packages downloaded in the background, ready to install; kept until the home is started to take one. */
    val apkDownloads: Flow<Pair<VersionInfo, File>> = downloadedPackages.receiveAsFlow()

    /** Reads the imported apps again (newest first), as the engine's store lists them. */
    suspend fun loadImportedApps() {
        @Suppress("UNCHECKED_CAST")
        val loader = InstalledAppLoader(AppContextHolder.get(), null) as suspend CoroutineScope.() -> List<ImportedAppItem>
        screenState.value = screenOf(withContext(Dispatchers.IO, loader))
    }

    /** Asks the backend whether a newer version of the app is out. */
    suspend fun checkAppVersion() {
        val result = checkThisAppVersion()
        versionResults.emit(
            when (result) {
                is ApiResult.Success -> VersionLoadedEvent(result.data)
                is ApiResult.Failure -> VersionErrorEvent(result.error.message)
            }
        )
    }

    /** A silent download has finished: the package is offered for installing. */
    fun onApkDownloaded(versionInfo: VersionInfo, file: File) {
        downloadedPackages.trySend(versionInfo to file)
    }

    private fun screenOf(apps: List<ImportedAppItem>): MainScreenState {
        val header = if (apps.isEmpty()) R.string.home_header_empty else R.string.home_header
        return MainScreenState(MainScreenData(LocalizedText(header), apps))
    }
}
