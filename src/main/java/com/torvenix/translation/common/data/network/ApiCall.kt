/*
 * Runs suspend calls returning ApiResponse and turns every outcome into either a payload or a
 * thrown ApiException. safeApiCall maps success, business failure and non-cancellation exceptions into
 * ApiResult. apiData and apiNullableData unwrap that result and rethrow failures through
 * toApiException, keeping only the code and message.
 */
package com.torvenix.translation.common.data.network

import app.core.ApiException
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

/**
 * A successful response with null data still throws here, with code EMPTY_DATA (-2) and message
 * "data error".
 */
suspend fun <T> apiData(block: suspend () -> ApiResponse<T>): T {
    return when (val apiResult = safeApiCall(block)) {
        is ApiResult.Success -> apiResult.data ?: throw ApiException("data error", ApiErrorCodes.EMPTY_DATA)
        is ApiResult.Failure -> throw apiResult.error.toApiException()
    }
}

/**
 * Unlike apiData, a successful response without a payload yields null; failures still throw.
 */
suspend fun <T> apiNullableData(block: suspend () -> ApiResponse<T>): T? {
    return when (val apiResult = safeApiCall(block)) {
        is ApiResult.Success -> apiResult.data
        is ApiResult.Failure -> throw apiResult.error.toApiException()
    }
}

fun emptyDataFailure(response: ApiResponse<*>, fallbackMessage: String = "data error"): ApiResult.Failure {
    // A code of 0 counts as absent, so 0 becomes EMPTY_DATA (-2) while a code such as 1001 is
    // kept.
    val businessCode = if (response.businessCode == 0) ApiErrorCodes.EMPTY_DATA else response.businessCode
    // Blank text and the generic "request failed" fall back, so message "" yields "data error".
    val displayMessage = response.displayMessage
        .takeUnless { it.isBlank() || it == "request failed" }
        ?: fallbackMessage
    return ApiResult.Failure(
        ApiError(
            code = businessCode,
            message = displayMessage,
            type = ApiErrorType.DATA
        )
    )
}

suspend fun <T> safeApiCall(block: suspend () -> ApiResponse<T>): ApiResult<T?> {
    return runCatching {
        val response = block()
        if (response.isSuccessful()) {
            // The payload is data when present, otherwise content; the whole response is kept
            // beside it.
            ApiResult.Success(response.data ?: response.content, response)
        } else {
            ApiResult.Failure(
                ApiError(
                    code = response.businessCode,
                    message = response.displayMessage,
                    type = ApiErrorType.BUSINESS
                )
            )
        }
    }.getOrElse { throwable ->
        // Cancellation must propagate so the coroutine stops instead of reporting a failure
        when (throwable) {
            is CancellationException -> throw throwable
            else -> ApiResult.Failure(throwable.toApiError())
        }
    }
}

fun Throwable.toApiError(): ApiError {
    // SocketTimeoutException and Moshi's JsonEncodingException are themselves IOExceptions, so
    // they must be matched first or timeouts and replies that are not JSON would report
    // NETWORK_ERROR. For ApiException, code is the code and errorMessage the message; for
    // Retrofit's HttpException, code() and message().
    return when (this) {
        is ApiException -> ApiError(
            code = code,
            message = errorMessage,
            type = ApiErrorType.BUSINESS,
            throwable = this
        )
        is com.squareup.moshi.JsonDataException,
        is com.squareup.moshi.JsonEncodingException -> ApiError(
            code = ApiErrorCodes.DATA_ERROR,
            message = "data error",
            type = ApiErrorType.DATA,
            throwable = this
        )
        is SocketTimeoutException -> ApiError(
            code = ApiErrorCodes.CONNECT_TIMEOUT,
            message = "connect timeout",
            type = ApiErrorType.NETWORK,
            throwable = this
        )
        is UnknownHostException, is IOException -> ApiError(
            code = ApiErrorCodes.NETWORK_ERROR,
            message = "network error",
            type = ApiErrorType.NETWORK,
            throwable = this
        )
        is retrofit2.HttpException -> ApiError(
            code = code(),
            message = message(),
            type = ApiErrorType.HTTP,
            throwable = this
        )
        else -> ApiError(
            code = ApiErrorCodes.UNKNOWN_ERROR,
            message = message ?: "unknown error",
            type = ApiErrorType.UNKNOWN,
            throwable = this
        )
    }
}

/**
 * Only message and code reach the thrown ApiException; the type and cause are not passed on.
 */
private fun ApiError.toApiException(): ApiException {
    return ApiException(
        message,
        code
    )
}
