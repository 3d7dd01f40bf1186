/*
 * Holds one payment channel's fields, each defaulting to zero, null or empty, and picks the first
 * non-blank label for its pay button.
 */
package com.torvenix.translation.common.data.user

import com.squareup.moshi.Json

data class JokePayChannelInfo(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "identification")
    val identification: String? = null,
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "payButtonIconUrl")
    val payButtonIconUrl: String? = null,
    @Json(name = "payButtonName")
    val payButtonName: String? = null,
    @Json(name = "type")
    val type: String? = null,
    @Json(name = "paymentMode")
    val paymentMode: String = "",
    @Json(name = "discount")
    val discount: Int = 0,
) {
    fun displayName(): String {
        val candidates = listOf(payButtonName, name, paymentMode, identification, "Pay")
        for (item in candidates) {
            val v = item.orEmpty()
            // Null turns into empty text, so a blank payButtonName with name "Card" yields "Card";
            // the closing "Pay" entry always matches.
            if (v.isNotBlank()) return v
        }
        return "Pay"
    }
}
