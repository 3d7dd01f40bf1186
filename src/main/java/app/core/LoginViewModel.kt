/*
 * LoginActivity's view model: loadingState is the password-login request's state (Idle, Loading,
 * Success(UserInfo) or Error) and loginState carries its error messages as one-shot effects.
 */
package app.core

import androidx.lifecycle.ViewModel
import com.torvenix.translation.common.data.network.ApiRequestUiState
import com.torvenix.translation.common.data.network.ApiUiEffect
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class LoginViewModel : ViewModel() {
    val loadingState = MutableStateFlow<AccountRequestState>(ApiRequestUiState.Idle)
    val loginState = MutableSharedFlow<ApiUiEffect>()
}
