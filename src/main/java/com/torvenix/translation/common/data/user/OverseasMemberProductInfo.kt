/*
 * Holds a product's nullable Long id, a separate string goodsId, and a display name.
 */
package com.torvenix.translation.common.data.user

import com.squareup.moshi.Json

data class OverseasMemberProductInfo(
    @Json(name = "id")
    val id: Long? = null,
    @Json(name = "goodsId")
    val goodsId: String? = null,
    @Json(name = "name")
    val name: String? = null,
)
