/*
 * Collects the view model's loginState with a FlowCollector3 bound to this activity.
 */
package app.core

import com.torvenix.translation.common.feature.ui.LoginActivity

internal suspend fun LoginActivity.loginCollector(): Nothing = viewModel.loginState.collect(FlowCollector3(this, 1))
