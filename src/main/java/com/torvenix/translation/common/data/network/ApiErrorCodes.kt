/*
 * Negative client-side codes; emptyDataFailure uses EMPTY_DATA when a response code is 0.
 */
package com.torvenix.translation.common.data.network

object ApiErrorCodes {
    const val BUSINESS_ERROR = -1
    const val EMPTY_DATA = -2
    const val NETWORK_ERROR = -100
    const val CONNECT_TIMEOUT = -101
    const val HTTP_ERROR = -102
    const val DATA_ERROR = -103
    const val UNKNOWN_ERROR = -199
}
