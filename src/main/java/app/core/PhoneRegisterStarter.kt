/*
 * Collects the host view model's event flow with a PhoneRegisterAction, suspending until the flow
 * ends or the coroutine is cancelled.
 */
package app.core

import com.torvenix.translation.common.feature.ui.RegisterByPhoneActivity

/**
 * 收集 [RegisterByPhoneActivity] 的 ViewModel 事件流，交由 [PhoneRegisterAction] 处理。
 */
class PhoneRegisterStarter(private val host: RegisterByPhoneActivity) {

    suspend fun start() {
        val vm = host.viewModel
        val action = PhoneRegisterAction(host, 3)
        vm.eventFlowReader.collect(action)
    }
}
