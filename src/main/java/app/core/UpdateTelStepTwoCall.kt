/*
 * Collects the view model's phone-check flow into an ActivityStateCollector bound to the activity,
 * and suspends for as long as collection lasts.
 */
package app.core

import com.torvenix.translation.common.feature.ui.UpdateTelStepTwoActivity

internal suspend fun updateTelStepTwoCall(nestedKey: UpdateTelStepTwoActivity) {
          nestedKey.viewModel.phoneCheckStateFlow.collect(ActivityStateCollector(nestedKey, 1))
}
