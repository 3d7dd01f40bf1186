package app.core

import androidx.lifecycle.ViewModel
import com.torvenix.translation.common.bean.AdvInfoEntity
import com.torvenix.translation.common.data.config.OnlineActionTimeLimitConfigRepository
import com.torvenix.translation.common.data.network.ApiResult
import com.torvenix.translation.common.data.network.safeApiCall
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/** The splash screen's state: whether the splash ad showed, and the ad config once it is answered. */
class SplashViewModel : ViewModel() {

    private val splashShownState = MutableStateFlow(false)
    val splashShown: StateFlow<Boolean> = splashShownState

    private val advInfoState = MutableSharedFlow<AdvInfoEntity?>(replay = 1)

    /** Emits once the ad config request is answered: the first ad, or null when there is none. */
    val advInfo: SharedFlow<AdvInfoEntity?> = advInfoState

    suspend fun requestAdvInfo(params: Map<String, Any>) {
        val result = safeApiCall { adListSuspend(params) }
        advInfoState.emit((result as? ApiResult.Success)?.data?.firstOrNull())
    }

    companion object {
        suspend fun preloadConfig() {
            OnlineActionTimeLimitConfigRepository.fetchAndCache()
        }
    }
}
