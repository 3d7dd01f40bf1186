/*
 * Converts an ApiResult to UI state; a success carrying null data becomes an Error built from the
 * response and emptyDataMessage.
 */
@file:JvmName("ApiRequestUiStateKt")

package com.torvenix.translation.common.data.network

fun <T> ApiResult<T>.toApiRequestUiState(
    emptyDataMessage: String = "data error",
): ApiRequestUiState<T> {
    return when (this) {
        is ApiResult.Success -> data?.let {
            ApiRequestUiState.Success(it)
        } ?: ApiRequestUiState.Error(emptyDataFailure(response, emptyDataMessage).error)
        is ApiResult.Failure -> ApiRequestUiState.Error(error)
    }
}
