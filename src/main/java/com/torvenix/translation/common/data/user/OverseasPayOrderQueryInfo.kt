/*
 * Holds a queried order's nullable integer payment status, text payment time and order number.
 */
package com.torvenix.translation.common.data.user

import com.squareup.moshi.Json

data class OverseasPayOrderQueryInfo(
    @Json(name = "payStatus")
    val payStatus: Int? = null,
    @Json(name = "payTime")
    val payTime: String? = null,
    @Json(name = "orderNo")
    val orderNo: String? = null,
)
