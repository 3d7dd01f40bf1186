/*
 * Builds fresh public parameters with the username, adds the token only when it is not blank, and
 * passes them to the given request function.
 */
package app.core

import com.torvenix.translation.common.data.network.PublicParamsUtils

/**
 * 以用户名和（非空白时的）令牌组装公共参数后发起请求
 */
suspend fun <T> rebUsernameTokenRequest(username: String, token: String, function: suspend (Map<String, Any>) -> T): T {
    return function(PublicParamsUtils.getPublicNewParams().apply {
        put("username", username)
        if (token.isNotBlank()) {
            put("token", token)
        }
    })
}
