/*
 * Collects phone-check results for the bind-phone screen. A success clears phoneValid, sets
 * codeValid and keeps formEnabled false, while any other state sets formEnabled to true so the
 * phone can be entered again.
 */
package app.core

import com.torvenix.translation.common.feature.ui.BindPhoneActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * 收集手机号检查的结果
 */
internal suspend fun BindPhoneActivity.rebCheckPhoneStateFlow() {
    viewModel.phoneCheckStateFlow.collect(object : FlowCollector<Resource<CheckPhoneResult?>>{
        override suspend fun emit(value: Resource<CheckPhoneResult?>) {
            when (value.state) {
                ResourceState.SUCCESS -> {
                    phoneValid = false
                    codeValid = true
                    formEnabled = false
                }
                else -> {
                    formEnabled = true
                }
            }
        }
    })
}
