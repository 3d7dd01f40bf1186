/*
 * Holds a product's nullable Long id, a separate string goodsId, and a display name.
 */
package com.torvenix.translation.common.data.user

import app.core.IB

data class OverseasMemberProductInfo(
    @IB(name = "id")
    val id: Long? = null,
    @IB(name = "goodsId")
    val goodsId: String? = null,
    @IB(name = "name")
    val name: String? = null,
)
