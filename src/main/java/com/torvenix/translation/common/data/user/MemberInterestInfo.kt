/*
 * Holds two nullable integer membership flags, ad-free and translation, both null by default.
 */
package com.torvenix.translation.common.data.user

import app.core.IB

data class MemberInterestInfo(
    @IB(name = "adFreeFlag")
    val adFreeFlag: Int? = null,
    @IB(name = "translationFlag")
    val translationFlag: Int? = null,
)
