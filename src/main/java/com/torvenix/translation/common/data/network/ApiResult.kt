/*
 * Holds a call's outcome: either typed data plus its raw response, or an ApiError.
 */
package com.torvenix.translation.common.data.network

sealed class ApiResult<out T> {

    data class Success<T>(
        val data: T,
        val response: ApiResponse<*>,
    ) : ApiResult<T>()

    data class Failure(
        val error: ApiError,
    ) : ApiResult<Nothing>()
}
