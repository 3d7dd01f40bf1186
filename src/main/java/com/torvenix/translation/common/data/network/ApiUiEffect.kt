/*
 * Ties an error and its shown message to a request key.
 */
package com.torvenix.translation.common.data.network

data class ApiUiEffect(
    val requestKey: String,
    val error: ApiError,
    val message: String = error.toDisplayMessage(),
)
