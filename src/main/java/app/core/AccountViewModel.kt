package app.core

import androidx.lifecycle.ViewModel
import com.torvenix.translation.common.data.network.ApiRequestUiState
import com.torvenix.translation.common.data.network.ApiResult
import com.torvenix.translation.common.data.network.ApiUiEffect
import com.torvenix.translation.common.data.network.safeApiCall
import com.torvenix.translation.common.data.network.NetworkRuntime
import com.torvenix.translation.common.data.network.PublicParamsUtils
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
    val eventChannel = MutableSharedFlow<ApiUiEffect>()
    val eventFlowReader: SharedFlow<ApiUiEffect> = eventChannel.asSharedFlow()

    // The onLoading / onSuccess / onError reducers that every request below passes
    private val loading: ApiRequestUiState<Any?>.() -> ApiRequestUiState<Any?> = { ApiRequestUiState.Loading }
    private val succeeded: ApiRequestUiState<Any?>.(Any?) -> ApiRequestUiState<Any?> = { data -> ApiRequestUiState.Success(data ?: Unit) }
    private val failed: ApiRequestUiState<Any?>.(ApiRequestUiState.Error) -> ApiRequestUiState<Any?> = { error -> error }

    /** The message (request code) of the last launchRequest. */
    var requestKey: String? = null

    fun launchRequest(username: String?, password: String?, message: String?, action: (suspend CoroutineScope.() -> Any?)?) {
        requestKey = message
        val event = loading
        val success = succeeded
        val err = failed
        val req = UsernameTokenRequest(username, password, action, null)
        launchApiRequest(requestState, eventChannel, message.orEmpty(), "data error", false, event, success, err, null) { req() }
    }

    fun sendSmsCode(mobile: String) {
        val event = loading
        val success = succeeded
        val err = failed
        val req = MobileIdentityRequest(mobile)
        launchApiRequest(sendSmsState, eventChannel, "send2Mobile", "data error", false, event, success, err, null) { req() as ApiResult<Any?> }
    }

    fun checkPhoneRegistered(mobile: String) {
        val event = loading
        val success = succeeded
        val err = failed
        val req = PublicParamsUtils.getPublicNewParams().apply { put("mobile", mobile) }
        launchApiRequest(phoneCheckState, eventChannel, "checkPhone", "data error", false, event, success, err, null) { safeApiCall { NetworkRuntime.userApiService().checkPhone(req) } }
    }

    fun verifyIdentifyingCode(mobile: String, code: String) {
        val event = loading
        val success = succeeded
        val err = failed
        val req = PublicParamsUtils.getPublicNewParams().apply { put("mobile", mobile); put("code", code) }
        launchApiRequest(verifyCodeState, eventChannel, "checkIdentifyingCode", "data error", false, event, success, err, null) { safeApiCall { NetworkRuntime.accountApiService().checkIdentifyingCode(req) } }
    }
}
