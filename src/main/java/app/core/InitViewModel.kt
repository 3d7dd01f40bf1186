/*
 * The Mine page's view model. proVipSource holds the last membership answer (mineApiSource.checkPro);
 * appVersionEvent hands the fragment the answer of the version check, which runs once when the
 * model is made (the page's update check): the newer version, null when up to date, or the error.
 */
package app.core

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torvenix.translation.common.data.network.ApiResult
import com.torvenix.translation.common.feature.vm.AppVersionEvent
import com.torvenix.translation.common.feature.vm.VersionAvailableEvent
import com.torvenix.translation.common.feature.vm.VersionErrorEvent2
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class InitViewModel : ViewModel() {

    /** The membership answer: success of the request, the end of membership, member or not. */
    class ProVip(val success: Boolean, val content: String, val vip: Boolean)

    val proVipSource = MutableStateFlow<ProVip?>(null)

    private val versionEvents = Channel<AppVersionEvent>(Channel.BUFFERED)

    /** Each answer once, to whichever collector is there (a dialog is not shown twice). */
    val appVersionEvent: Flow<AppVersionEvent> = versionEvents.receiveAsFlow()

    init {
        checkAppVersion()
    }

    fun checkAppVersion() {
        viewModelScope.launch {
            val result = checkThisAppVersion()
            versionEvents.send(
                when (result) {
                    is ApiResult.Success -> VersionAvailableEvent(result.data)
                    is ApiResult.Failure -> VersionErrorEvent2(result.error.message)
                }
            )
        }
    }
}
