/*
 * Holds only a nullable order number string, null when absent.
 */
package com.torvenix.translation.common.data.user

import app.core.IB

data class OverseasMemberOrderInfo(
    @IB(name = "orderNo")
    val orderNo: String? = null,
)
