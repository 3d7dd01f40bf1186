/*
 * Holds two nullable integer membership flags, ad-free and translation, both null by default.
 */
package com.torvenix.translation.common.data.user

import com.squareup.moshi.Json

data class MemberInterestInfo(
    @Json(name = "adFreeFlag")
    val adFreeFlag: Int? = null,
    @Json(name = "translationFlag")
    val translationFlag: Int? = null,
)
