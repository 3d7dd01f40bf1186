/*
 * Sends an ApiRequestUiState to one callback per case so UI code handles every state; errors pass
 * only their display message.
 */
package com.torvenix.translation.common.data.network

inline fun <T> ApiRequestUiState<T>.render(
    onIdle: () -> Unit = {},
    onLoading: () -> Unit = {},
    onSuccess: (T) -> Unit,
    onErrorMessage: (String) -> Unit = {},
) {
    when (this) {
        is ApiRequestUiState.Idle -> onIdle()
        is ApiRequestUiState.Loading -> onLoading()
        is ApiRequestUiState.Success -> onSuccess(data)
        is ApiRequestUiState.Error -> onErrorMessage(message)
    }
}
