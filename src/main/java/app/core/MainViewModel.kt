package app.core

import androidx.lifecycle.ViewModel
import com.torvenix.qingyi.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext

/** The home's state: its header and the apps imported into the sandbox. */
class MainViewModel : ViewModel() {

    private val screenState = MutableStateFlow(screenOf(emptyList()))

    val state: StateFlow<MainScreenState> = screenState

    /** Reads the imported apps again (newest first), as the engine's store lists them. */
    suspend fun loadImportedApps() {
        @Suppress("UNCHECKED_CAST")
        val loader = InstalledAppLoader(AppContextHolder.get(), null) as suspend CoroutineScope.() -> List<ImportedAppItem>
        screenState.value = screenOf(withContext(Dispatchers.IO, loader))
    }

    private fun screenOf(apps: List<ImportedAppItem>): MainScreenState {
        val header = if (apps.isEmpty()) R.string.home_header_empty else R.string.home_header
        return MainScreenState(MainScreenData(LocalizedText(header), apps))
    }
}
