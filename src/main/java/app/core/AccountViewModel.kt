/*
 * Holds the account screens' request states, one Idle, Loading, Success or Error StateFlow per
 * request kind, plus SharedFlows of UI effects. Most request methods build their parameters and
 * hand them to launchApiRequest with the shared reducers below, and effects go to eventChannel.
 * sendCode, verifyCode and resetPassword instead run through launchForState in viewModelScope.
 * That helper updates both the per-request flow and one combined AccountUiState that carries
 * isLoading and one-shot success or error text. Screens observe the read-only views and call
 * consumeError or consumeSuccess once a message is shown, so it is not shown again.
 */
package app.core

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torvenix.qingyi.R
import com.torvenix.translation.common.bean.UserInfo
import com.torvenix.translation.common.data.network.ApiRequestUiState
import com.torvenix.translation.common.data.network.ApiResult
import com.torvenix.translation.common.data.network.ApiUiEffect
import com.torvenix.translation.common.data.network.safeApiCall
import com.torvenix.translation.common.data.network.NetworkRuntime
import com.torvenix.translation.common.data.network.PublicParamsUtils
import com.torvenix.translation.common.data.network.launchApiRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class AccountViewModel : ViewModel() {
    /**
     * Each pair below exposes a public mutable flow and its read-only view; requestState is the
     * one launchRequest reports to.
     */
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
    /**
     * MutableSharedFlow() has no replay and no buffer, so an effect emitted while no screen
     * collects is dropped, and with collectors emit suspends until each has received it.
     */
    val eventChannel = MutableSharedFlow<ApiUiEffect>()
    val eventFlowReader: SharedFlow<ApiUiEffect> = eventChannel.asSharedFlow()

    // The onLoading / onSuccess / onError reducers that every request below passes
    private val loading: ApiRequestUiState<Any?>.() -> ApiRequestUiState<Any?> = { ApiRequestUiState.Loading }
    /**
     * A null payload becomes Unit, so a request without a body still yields a non-null Success,
     * for example null gives Success(Unit).
     */
    private val succeeded: ApiRequestUiState<Any?>.(Any?) -> ApiRequestUiState<Any?> = { data -> ApiRequestUiState.Success(data ?: Unit) }
    /**
     * The Error passed in replaces the previous state as it is, whatever that state was.
     */
    private val failed: ApiRequestUiState<Any?>.(ApiRequestUiState.Error) -> ApiRequestUiState<Any?> = { error -> error }

    /** The message (request code) of the last launchRequest. */
    var requestKey: String? = null

    /**
     * requestKey is set before the launch so a collector of requestState can tell which call the
     * outcome belongs to; message, or "" when null, is passed where the other calls pass their
     * request name.
     */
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
        // The common parameter map from PublicParamsUtils is extended with mobile, and the service
        // call is wrapped in safeApiCall like the other direct service calls here.
        val req = PublicParamsUtils.getPublicNewParams().apply { put("mobile", mobile) }
        launchApiRequest(phoneCheckState, eventChannel, "checkPhone", "data error", false, event, success, err, null) { safeApiCall { NetworkRuntime.userApiService().checkPhone(req) } }
    }

    fun verifyIdentifyingCode(mobile: String, code: String) {
        val event = loading
        val success = succeeded
        val err = failed
        val req = PublicParamsUtils.getPublicNewParams().apply { put("mobile", mobile); put("code", code) }
        // Sends the same parameters to the same endpoint as verifyCode, but reports through
        // launchApiRequest to verifyCodeState and eventChannel instead of through launchForState.
        launchApiRequest(verifyCodeState, eventChannel, "checkIdentifyingCode", "data error", false, event, success, err, null) { safeApiCall { NetworkRuntime.accountApiService().checkIdentifyingCode(req) } }
    }

    // The sign-in, registration, password and phone screens.

    /** VerificationCodeLoginActivity: the SMS-code login's state and its error effects. */
    val requestTracker = MutableStateFlow<ApiRequestUiState<Any?>>(ApiRequestUiState.Idle)
    /**
     * Carries ApiUiEffect values, not a request state, as do registerState and
     * modifyPasswordState.
     */
    val smsCaptchaLoginState = MutableSharedFlow<ApiUiEffect>()

    /** RegisterByPhoneActivity: the register-and-login request's state and its error effects. */
    val loadingState = MutableStateFlow<ApiRequestUiState<Any?>>(ApiRequestUiState.Idle)
    val registerState = MutableSharedFlow<ApiUiEffect>()

    /** ChangePasswordActivity: error effects of the change (its state is requestState). */
    val modifyPasswordState = MutableSharedFlow<ApiUiEffect>()

    /** BindPhoneActivity: the bind request's state is bindState; its error effects go to eventChannel. */
    val loadingStateFlow: MutableStateFlow<ApiRequestUiState<Any?>> get() = bindState
    val bindPhoneStateFlow: MutableSharedFlow<ApiUiEffect> get() = eventChannel

    /**
     * Same request as sendSmsCode, reporting to sendSmsState.
     */
    fun requestVerificationCode(mobile: String) = sendSmsCode(mobile)

    /** SmsRecoverPasswordActivity, UpdateTelActivity, SetNewPasswordActivity: one state for their requests. */
    private val uiState = MutableStateFlow(AccountUiState())
    val state: StateFlow<AccountUiState> = uiState.asStateFlow()

    /**
     * Clears only error, leaving success and isLoading as they are; consumeSuccess does the same
     * for success.
     */
    fun consumeError() = uiState.update { it.copy(error = null) }

    fun consumeSuccess() = uiState.update { it.copy(success = null) }

    /** Sends a code to the phone; success reads profile_send_code_success. (status: the caller's flow, not sent.) */
    fun sendCode(mobile: String, status: String): Job =
        launchForState(AppContextHolder.getContext().getString(R.string.profile_send_code_success), sendSmsState) {
            // The success text is read from resources when sendCode is called, before the
            // coroutine starts; the request object is built and invoked inside it.
            MobileIdentityRequest(mobile, null)()
        }

    /** Checks the code that the phone received; the outcome also goes to verifyCodeState. (username is not sent.) */
    fun verifyCode(phone: String, username: String, code: String): Job =
        launchForState(null, verifyCodeState) {
            // A null success text means uiState.success stays null after a good check, so only
            // verifyCodeState shows the outcome.
            val params = PublicParamsUtils.getPublicNewParams().apply { put("mobile", phone); put("code", code) }
            safeApiCall { NetworkRuntime.accountApiService().checkIdentifyingCode(params) }
        }

    /**
     * Sets a new password with the SMS code (status "modify": a logged-in user's change, else a
     * reset), then logs in with it: the token, profile and account are stored.
     */
    fun resetPassword(phone: String, code: String, status: String, password: String): Job =
        launchForState(AppContextHolder.getContext().getString(R.string.profile_change_password_success), resetPasswordState) {
            val result = AccountSubmitFlow(phone, password, code, status).submit()
            // Only a Success whose data is a UserInfo triggers the login steps; any other result
            // goes straight back to launchForState.
            val info = (result as? ApiResult.Success<*>)?.data as? UserInfo
            if (info != null) {
                // When userToken is present but its token is null, orEmpty makes the stored token
                // the empty string.
                val token = info.userToken?.token.orEmpty()
                info.userToken?.let { KvStore2.put(token, "profile_mine_token") }
                info.userDetail?.let { ProfileStore.saveProfile(it) }
                LoginAccountStore.saveAccount(
                    AppContextHolder.getContext(), phone, password,
                    buildMap {
                        // Token and userId are added only when usable, for example userId 0 adds
                        // no entry and userId 42 adds "42".
                        if (token.isNotBlank()) put("token", token)
                        info.userDetail?.userId?.takeIf { it > 0 }?.let { put("userId", it.toString()) }
                    },
                )
                // Called only after the token, profile and account have been saved.
                AppEventNotifier.notifyLogin()
            }
            // The submit result, not the login steps, decides the states that launchForState sets.
            result
        }

    private fun launchForState(
        successText: String?,
        target: MutableStateFlow<ApiRequestUiState<Any?>>,
        request: suspend () -> ApiResult<*>,
    ): Job = viewModelScope.launch {
        // Stale success and error text is cleared at the start, so a message from an earlier
        // request is not shown alongside the new one.
        uiState.update { it.copy(isLoading = true, success = null, error = null) }
        target.value = ApiRequestUiState.Loading
        when (val result = request()) {
            is ApiResult.Success -> {
                // As in succeeded, null data becomes Unit.
                target.value = ApiRequestUiState.Success(result.data ?: Unit)
                uiState.update { it.copy(isLoading = false, success = successText) }
            }
            is ApiResult.Failure -> {
                target.value = ApiRequestUiState.Error(result.error)
                // target gets the whole error object, while uiState keeps only its message.
                uiState.update { it.copy(isLoading = false, error = result.error.message) }
            }
        }
    }
}
