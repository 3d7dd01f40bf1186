/*
 * Holds the text for one record entry; only amount may be null or omitted.
 */
package com.torvenix.translation.common.feature.bean

data class RecordInfoEntity(
    val title: String,
    val status: String,
    val expiryLine: String,
    val detailLine: String,
    val time: String,
    val amount: String? = null
)
