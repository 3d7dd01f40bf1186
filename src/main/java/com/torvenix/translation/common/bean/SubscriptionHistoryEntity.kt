/*
 * Holds one subscription record; every field is nullable, so missing values stay null instead of
 * defaulting.
 */
package com.torvenix.translation.common.bean

class SubscriptionHistoryEntity {
    var amount: Long? = null
    var amountStr: String? = null
    var createTime: String? = null
    var days: Int? = null
    var id: Long? = null
    var result: String? = null
    var source: Int? = null
    var type: Int? = null
    var typeStr: String? = null
    var validEndTimeStr: String? = null
}
