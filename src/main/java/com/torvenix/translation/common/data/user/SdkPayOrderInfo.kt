/*
 * Carries a payment order's fields as strings that default to null, except attach, which is never
 * null and defaults to empty.
 */
package com.torvenix.translation.common.data.user

data class SdkPayOrderInfo(
    val bmbOrderNo:String? = null,
    val notifyUrl:String? = null,
    val orderNo:String? = null,
    val appId:String? = null,
    val signature:String? = null,
    val attach:String = "",
    val amount:String? = null,
    val payUrl: String? = null
)
