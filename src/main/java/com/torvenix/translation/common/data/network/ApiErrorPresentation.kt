/*
 * Turns an ApiError into the text shown to the user. A non-blank message is used as given unless
 * it equals one of the built-in English messages, which are swapped for the matching constant.
 * Only a blank message falls back to a constant chosen by the error type.
 */
package com.torvenix.translation.common.data.network

private const val MESSAGE_NETWORK_ERROR = "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u540e\u91cd\u8bd5"
private const val MESSAGE_DATA_ERROR = "\u6570\u636e\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5"
private const val MESSAGE_CONNECT_TIMEOUT = "\u8fde\u63a5\u8d85\u65f6\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5"
private const val MESSAGE_REQUEST_TIMEOUT = "\u8bf7\u6c42\u8d85\u65f6\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5"
private const val MESSAGE_REQUEST_FAILED = "\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5"
private const val MESSAGE_UNKNOWN_ERROR = "\u672a\u77e5\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5"

fun ApiError.toDisplayMessage(): String {
    val currentMessage = message.trim()
    // Trimming first makes "  " count as empty, while " Network Error" becomes "Network Error" and
    // still matches "network error".
    if (currentMessage.isNotEmpty()) {
        return currentMessage.localizeBuiltInMessage() ?: currentMessage
    }
    // This path is reached only for blank messages; each type maps to one constant.
    return when (type) {
        ApiErrorType.NETWORK -> MESSAGE_NETWORK_ERROR
        ApiErrorType.DATA -> MESSAGE_DATA_ERROR
        ApiErrorType.HTTP -> MESSAGE_REQUEST_FAILED
        ApiErrorType.BUSINESS -> MESSAGE_REQUEST_FAILED
        ApiErrorType.UNKNOWN -> MESSAGE_UNKNOWN_ERROR
    }
}

private fun String.localizeBuiltInMessage(): String? {
    // The match is case-insensitive but exact. "connect error" and "network error" share one
    // constant, and any other text returns null, so the caller keeps it unchanged.
    return when (lowercase()) {
        "connect timeout" -> MESSAGE_CONNECT_TIMEOUT
        "request timeout" -> MESSAGE_REQUEST_TIMEOUT
        "connect error",
        "network error" -> MESSAGE_NETWORK_ERROR
        "data error" -> MESSAGE_DATA_ERROR
        "unknown error" -> MESSAGE_UNKNOWN_ERROR
        "request failed" -> MESSAGE_REQUEST_FAILED
        else -> null
    }
}
