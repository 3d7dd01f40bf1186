/*
 * Envelope for server replies whose field names vary: accessors pick the first code that is
 * present and the first non-blank message, and isSuccessful decides from whichever flag the server
 * sent.
 */
package com.torvenix.translation.common.data.network

import com.squareup.moshi.Json

data class ApiResponse<T>(
    @Json(name = "code")
    val code: Int? = null,
    @Json(name = "status")
    val status: Int? = null,
    @Json(name = "statusCode")
    val statusCode: Int? = null,
    @Json(name = "msg")
    val msg: String? = null,
    @Json(name = "message")
    val message: String? = null,
    @Json(name = "data")
    val data: T? = null,
    @Json(name = "content")
    val content: T? = null,
    @Json(name = "success")
    val success: Boolean? = null,
) {
    /**
     * Falls back to 0, which equals SUCCESS_CODE.
     */
    val businessCode: Int
        get() = code ?: status ?: statusCode ?: 0

    val displayMessage: String
        get() = message?.takeIf { it.isNotBlank() }
            ?: msg?.takeIf { it.isNotBlank() }
            ?: DEFAULT_ERROR_MESSAGE

    /**
     * Checks success, status, code and statusCode in that order, and the first non-null one
     * decides; for example, code = 200 with no status is a success, and a reply with none of them
     * counts as a success.
     */
    fun isSuccessful(): Boolean {
        if (success != null) {
            return success
        }
        if (status != null) {
            return status == SUCCESS_STATUS
        }
        if (code != null) {
            return code in SUCCESS_CODES
        }
        if (statusCode != null) {
            return statusCode in SUCCESS_STATUS_CODES
        }
        return true
    }

    companion object {
        const val SUCCESS_CODE = 0
        private const val SUCCESS_STATUS = 1
        const val DEFAULT_ERROR_MESSAGE = "request failed"
        private val SUCCESS_CODES = setOf(SUCCESS_CODE, SUCCESS_STATUS, 200)
        private val SUCCESS_STATUS_CODES = setOf(200)
    }
}
