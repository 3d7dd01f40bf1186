/*
 * Collects the view model's loginState with a PasswordLoginCollector bound to this activity.
 */
package app.core

import com.torvenix.translation.common.feature.ui.LoginActivity

internal suspend fun LoginActivity.loginCollector(): Nothing = viewModel.loginState.collect(PasswordLoginCollector(this, 1))
