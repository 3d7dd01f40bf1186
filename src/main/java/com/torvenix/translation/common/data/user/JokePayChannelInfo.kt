/*
 * Holds one payment channel's fields, each defaulting to zero, null or empty, and picks the first
 * non-blank label for its pay button.
 */
package com.torvenix.translation.common.data.user

import app.core.IB

data class JokePayChannelInfo(
    @IB(name = "id")
    val id: Int = 0,
    @IB(name = "identification")
    val identification: String? = null,
    @IB(name = "name")
    val name: String? = null,
    @IB(name = "payButtonIconUrl")
    val payButtonIconUrl: String? = null,
    @IB(name = "payButtonName")
    val payButtonName: String? = null,
    @IB(name = "type")
    val type: String? = null,
    @IB(name = "paymentMode")
    val paymentMode: String = "",
    @IB(name = "discount")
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
