/*
 * Holds a queried order's nullable integer payment status, text payment time and order number.
 */
package com.torvenix.translation.common.data.user

import app.core.IB

data class OverseasPayOrderQueryInfo(
    @IB(name = "payStatus")
    val payStatus: Int? = null,
    @IB(name = "payTime")
    val payTime: String? = null,
    @IB(name = "orderNo")
    val orderNo: String? = null,
)
