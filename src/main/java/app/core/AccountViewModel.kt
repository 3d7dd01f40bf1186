package app.core

import androidx.lifecycle.ViewModel
import com.torvenix.translation.common.data.network.ApiRequestUiState
import com.torvenix.translation.common.data.network.launchApiRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class AccountViewModel : ViewModel() {
    val requestState = MutableStateFlow<ApiRequestUiState<Any?>>(ApiRequestUiState.Idle)
    val requestStateFlow: StateFlow<ApiRequestUiState<Any?>> = requestState.asStateFlow()
    val sendSmsState = MutableStateFlow<ApiRequestUiState<Any?>>(ApiRequestUiState.Idle)
    val sendSmsStateFlow: StateFlow<ApiRequestUiState<Any?>> = sendSmsState.asStateFlow()
    val verifyCodeState = MutableStateFlow<ApiRequestUiState<Any?>>(ApiRequestUiState.Idle)
    val verifyCodeStateFlow: StateFlow<ApiRequestUiState<Any?>> = verifyCodeState.asStateFlow()
    val phoneCheckState = MutableStateFlow<ApiRequestUiState<Any?>>(ApiRequestUiState.Idle)
    val phoneCheckStateFlow: StateFlow<ApiRequestUiState<Any?>> = phoneCheckState.asStateFlow()
    val resetPasswordState = MutableStateFlow<ApiRequestUiState<Any?>>(ApiRequestUiState.Idle)
    val resetPasswordStateFlow: StateFlow<ApiRequestUiState<Any?>> = resetPasswordState.asStateFlow()
    val bindState = MutableStateFlow<ApiRequestUiState<Any?>>(ApiRequestUiState.Idle)
    val bindStateFlow: StateFlow<ApiRequestUiState<Any?>> = bindState.asStateFlow()
    val changePasswordState = MutableStateFlow<ApiRequestUiState<Any?>>(ApiRequestUiState.Idle)
    val changePasswordStateFlow: StateFlow<ApiRequestUiState<Any?>> = changePasswordState.asStateFlow()
    val logoutState = MutableStateFlow<ApiRequestUiState<Any?>>(ApiRequestUiState.Idle)
    val logoutStateFlow: StateFlow<ApiRequestUiState<Any?>> = logoutState.asStateFlow()
    val deleteAccountState = MutableStateFlow<ApiRequestUiState<Any?>>(ApiRequestUiState.Idle)
    val deleteAccountStateFlow: StateFlow<ApiRequestUiState<Any?>> = deleteAccountState.asStateFlow()
    val updateProfileState = MutableStateFlow<ApiRequestUiState<Any?>>(ApiRequestUiState.Idle)
    val updateProfileStateFlow: StateFlow<ApiRequestUiState<Any?>> = updateProfileState.asStateFlow()
    val uploadAvatarState = MutableStateFlow<ApiRequestUiState<Any?>>(ApiRequestUiState.Idle)
    val uploadAvatarStateFlow: StateFlow<ApiRequestUiState<Any?>> = uploadAvatarState.asStateFlow()
    val eventChannel = MutableSharedFlow<Any>()
    val eventFlowReader: SharedFlow<Any> = eventChannel.asSharedFlow()

    fun launchRequest(username: String?, password: String?, message: String?, action: (suspend CoroutineScope.() -> Any?)?) {
        val event = LegacyInvalidator(2)
        val success = ThreadStateCounter(21)
        val err = ThreadStateCounter(22)
        val req = UsernameTokenRequest(username, password, action, null)
        launchApiRequest(requestState, eventChannel, message, null, false, event, success, err, null, req)
    }

    fun sendSmsCode(mobile: String) {
        val event = RequestCallbacks(28)
        val success = ThreadStateCounter(19)
        val err = ThreadStateCounter(27)
        val req = MobileIdentityRequest(mobile, null)
        launchApiRequest(sendSmsState, eventChannel, "send2Mobile", null, false, event, success, err, null, req)
    }

    fun checkPhoneRegistered(mobile: String) {
        val event = LegacyInvalidator(6)
        val success = PhoneRequestCallbacks(0)
        val err = PhoneRequestCallbacks(1)
        val req = CheckPhoneRequest(mobile, null)
        launchApiRequest(phoneCheckState, eventChannel, "checkPhone", null, false, event, success, err, null, req)
    }

    fun verifyIdentifyingCode(mobile: String, code: String) {
        val event = LegacyInvalidator(7)
        val success = PhoneRequestCallbacks(2)
        val err = PhoneRequestCallbacks(3)
        val req = CheckIdentifyingCodeRequest(mobile, code, null)
        launchApiRequest(verifyCodeState, eventChannel, "checkIdentifyingCode", null, false, event, success, err, null, req)
    }
}
