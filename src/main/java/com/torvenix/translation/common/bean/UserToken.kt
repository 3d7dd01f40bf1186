/*
 * Wraps a single nullable token string for the user.
 */
package com.torvenix.translation.common.bean

/**
 * 功能：保存Token信息
 */
class UserToken {
    var token: String? = null
}
