/*
 * Collects reset-password results: a success closes the screen, while any other state re-enables
 * the form for another attempt.
 */
package app.core

import com.torvenix.translation.common.feature.ui.SetNewPasswordActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * 收集重置密码的结果
 */
suspend fun SetNewPasswordActivity.resetPassword() {
    // This call stays suspended for as long as the flow is being collected.
    viewModel.resetPasswordStateFlow.collect(object : FlowCollector<Resource<Nothing?>>{
        override suspend fun emit(value: Resource<Nothing?>) {
            when (value.state) {
                ResourceState.SUCCESS -> {
                    finish()
                }
                else -> {
                    this@resetPassword.formEnabled = true
                }
            }
        }
    })
}
