package app.core

import androidx.lifecycle.ViewModel
import com.google.gson.Gson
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

    /** Emits once the ad config request is answered: the splash ad, or null when there is none. */
    val advInfo: SharedFlow<AdvInfoEntity?> = advInfoState

    /**
     * Asks for the ad list and, when it is answered, stores each known ad position's config (JSON)
     * under its position key (AdConfigRegistry.ADS_KEYS), removing the positions the list no longer has;
     * the import screen's and the sandbox's reward positions also go to their holders.
     */
    suspend fun requestAdvInfo(params: Map<String, Any>) {
        val result = safeApiCall { adListSuspend(params) }
        val ads = (result as? ApiResult.Success)?.data
        if (ads != null) {
            val gson = Gson()
            for (key in AdConfigRegistry.ADS_KEYS) {
                KvStore2.put(ads.firstOrNull { it.positionCode == key }?.let { gson.toJson(it) }, key as String)
            }
            AdPositionConfig.config = ads.firstOrNull { it.positionCode == "local_import_reward_video" }
            RewardAdConfig.customUrl = ads.firstOrNull { it.positionCode == "localization_reward_video" }
        }
        advInfoState.emit(ads?.firstOrNull { it.positionCode == "splash_ad" })
    }

    companion object {
        suspend fun preloadConfig() {
            OnlineActionTimeLimitConfigRepository.fetchAndCache()
        }
    }
}
