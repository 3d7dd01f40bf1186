/*
 * Pairs a user's profile with their token; either part may be null.
 */
package com.torvenix.translation.common.bean

/**
 * 功能：用户信息
 */
class UserInfo {
    var userDetail: UserDetail? = null
    var userToken: UserToken? = null
}
