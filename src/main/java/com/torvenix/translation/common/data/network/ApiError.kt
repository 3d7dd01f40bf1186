/*
 * Describes one failure; type defaults to UNKNOWN, with no cause attached.
 */
package com.torvenix.translation.common.data.network

data class ApiError(
    val code: Int,
    val message: String,
    val type: ApiErrorType = ApiErrorType.UNKNOWN,
    val throwable: Throwable? = null
)
