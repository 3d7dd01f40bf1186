package app.core

import com.torvenix.translation.common.feature.ui.UpdateTelActivity

/**
 * Collects the view model's verify-code state flow into a PhoneCodeObserver bound to the activity,
 * suspending for as long as the collection runs.
 */
class UpdateTelFlowCollector(
    val activity: UpdateTelActivity,
) {
    suspend fun collect() {
        val viewModel = activity.viewModel
        val observer = PhoneCodeObserver(activity, 1)
        val stateFlow = viewModel.verifyCodeStateFlow
        stateFlow.collect(observer)
    }
}
