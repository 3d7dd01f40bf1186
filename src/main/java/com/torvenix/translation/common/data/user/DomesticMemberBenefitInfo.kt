/*
 * Moshi model for member benefit data; every field is nullable and stays null when missing from
 * the JSON.
 */
package com.torvenix.translation.common.data.user

import com.squareup.moshi.Json

data class DomesticMemberBenefitInfo(
    @Json(name = "memberFlag")
    val memberFlag: Int? = null,
    @Json(name = "validEndTimestamp")
    val validEndTimestamp: Long? = null,
    @Json(name = "validEndTime")
    val validEndTime: String? = null,
)
