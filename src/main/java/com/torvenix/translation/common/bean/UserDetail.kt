/*
 * Mutable user profile holder; numeric fields default to 0 and text fields to null when unset.
 */
package com.torvenix.translation.common.bean

/**
 * 功能：用户详细信息
 */
class UserDetail {
    var userId: Int = 0
    var avatar: String? = null
    var nickname: String? = null
    var phone: String? = null
    var username: String? = null
    var birthday: String? = null
    var sex: Int = 0
    var usernameStatus: Int = 0
    var passwordStatus: Int = 0
}
