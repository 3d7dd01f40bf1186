/*
 * Models a request's UI lifecycle; Success requires non-null data, and Error's message defaults to
 * the error's display text.
 */
package com.torvenix.translation.common.data.network

sealed class ApiRequestUiState<out T> {
    data object Idle : ApiRequestUiState<Nothing>()
    data object Loading : ApiRequestUiState<Nothing>()
    data class Success<T : Any>(val data: T) : ApiRequestUiState<T>()
    data class Error(
        val error: ApiError,
        val message: String = error.toDisplayMessage(),
    ) : ApiRequestUiState<Nothing>()
}
