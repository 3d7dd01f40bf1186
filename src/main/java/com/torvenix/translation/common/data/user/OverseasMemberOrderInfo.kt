/*
 * Holds only a nullable order number string, null when absent.
 */
package com.torvenix.translation.common.data.user

import com.squareup.moshi.Json

data class OverseasMemberOrderInfo(
    @Json(name = "orderNo")
    val orderNo: String? = null,
)
