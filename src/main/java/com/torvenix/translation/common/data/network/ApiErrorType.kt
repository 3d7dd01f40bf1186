/*
 * Broad failure kinds; toDisplayMessage picks fallback text from these when the message is blank.
 */
package com.torvenix.translation.common.data.network

enum class ApiErrorType {
    BUSINESS,
    NETWORK,
    HTTP,
    DATA,
    UNKNOWN
}
