/*
 * Moshi model for a member's display data, mostly preformatted text; any field missing from the
 * JSON stays null.
 */
package com.torvenix.translation.common.data.user

import com.squareup.moshi.Json

data class DomesticMemberUserInfo(
    @Json(name = "avatar")
    val avatar: String? = null,
    @Json(name = "username")
    val username: String? = null,
    @Json(name = "validEndTimeStr")
    val validEndTimeStr: String? = null,
    @Json(name = "remindStr")
    val remindStr: String? = null,
)
