/*
 * Runs one API call in the ViewModel's scope and folds its outcome into a state flow through
 * caller-supplied reducers. The state goes to loading first, then to success or error, and an
 * error can also send a one-shot effect on a shared flow. The returned Job lets callers cancel the
 * request.
 */
package com.torvenix.translation.common.data.network

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

inline fun <S, T> ViewModel.launchApiRequest(
    state: MutableStateFlow<S>,
    effect: MutableSharedFlow<ApiUiEffect>? = null,
    requestKey: String = "",
    emptyDataMessage: String = "data error",
    showErrorMessage: Boolean = true,
    crossinline onLoading: S.() -> S,
    crossinline onSuccess: S.(T) -> S,
    crossinline onError: S.(ApiRequestUiState.Error) -> S,
    noinline onErrorEffect: ((ApiRequestUiState.Error) -> ApiUiEffect?)? = null,
    crossinline request: suspend () -> ApiResult<T>,
): Job {
    return viewModelScope.launch {
        state.update { it.onLoading() }

        val result = try {
            request().toApiRequestUiState(emptyDataMessage)
        } catch (throwable: Throwable) {
            // Cancellation is rethrown so the coroutine stops normally instead of being reported
            // as an API error.
            if (throwable is CancellationException) {
                throw throwable
            }
            ApiRequestUiState.Error(throwable.toApiError())
        }

        when (result) {
            is ApiRequestUiState.Success -> {
                state.update { it.onSuccess(result.data) }
            }
            is ApiRequestUiState.Error -> {
                state.update { it.onError(result) }
                // A custom effect from onErrorEffect wins; if it returns null, a default effect is
                // built only when showErrorMessage is true.
                val errorEffect = onErrorEffect?.invoke(result)
                    ?: if (showErrorMessage) {
                        ApiUiEffect(
                            requestKey = requestKey,
                            error = result.error,
                            message = result.message,
                        )
                    } else {
                        null
                    }
                // Nothing is emitted when effect is null.
                errorEffect?.let { effect?.emit(it) }
            }
            ApiRequestUiState.Idle,
            ApiRequestUiState.Loading -> Unit
        }
    }
}
