/*
 * UpdateTelActivity's verified-code state: once the current phone's code is verified, the second
 * step (the new phone) opens and this screen closes.
 */
package app.core

import android.content.Intent
import com.torvenix.translation.common.data.network.ApiRequestUiState
import com.torvenix.translation.common.feature.ui.UpdateTelActivity
import com.torvenix.translation.common.feature.ui.UpdateTelStepTwoActivity
import kotlinx.coroutines.flow.FlowCollector

class PhoneCodeObserver(private val activity: UpdateTelActivity, private val tag: Int) : FlowCollector<AccountRequestState> {
    override suspend fun emit(value: AccountRequestState) {
        if (value is ApiRequestUiState.Success && !activity.isFinishing) {
            activity.startActivity(Intent(activity, UpdateTelStepTwoActivity::class.java))
            activity.finish()
        }
    }
}
