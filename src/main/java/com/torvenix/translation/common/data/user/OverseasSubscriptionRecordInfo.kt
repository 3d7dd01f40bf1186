/*
 * Carries one overseas subscription record as four nullable strings, each defaulting to null.
 */
package com.torvenix.translation.common.data.user

data class OverseasSubscriptionRecordInfo(
    val sourceName:String? = null,
    val orderAmount:String? = null,
    val openText:String? = null,
    val expiryTime:String? = null
)
