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

/**
 * The request that AccountViewModel.launchRequest runs: the caller's own action when it passes
 * one; else a user-name change for the logged-in user (the stored token): with a password, the
 * name and password together, else the name alone.
 */
class UsernameTokenRequest(
    private val username: String?,
    private val password: String?,
    private val action: (suspend kotlinx.coroutines.CoroutineScope.() -> Any?)?,
    private val completion: kotlin.coroutines.Continuation<*>?,
) : suspend () -> com.torvenix.translation.common.data.network.ApiResult<Any?> {
    override suspend fun invoke(): com.torvenix.translation.common.data.network.ApiResult<Any?> {
        if (action != null) {
            val result = kotlinx.coroutines.coroutineScope { action.invoke(this) }
            @Suppress("UNCHECKED_CAST")
            return result as? com.torvenix.translation.common.data.network.ApiResult<Any?>
                ?: com.torvenix.translation.common.data.network.ApiResult.Success(
                    result, com.torvenix.translation.common.data.network.ApiResponse(code = 0, data = result))
        }
        val token = KvStore2.getString("profile_mine_token").orEmpty()
        return rebUsernameTokenRequest(username.orEmpty(), token) { params ->
            val service = com.torvenix.translation.common.data.network.NetworkRuntime.userApiService()
            com.torvenix.translation.common.data.network.safeApiCall {
                if (password.isNullOrBlank()) {
                    service.modifyUsername(params)
                } else {
                    service.modifyUsernamePassword(params + ("password" to password))
                }
            }
        }
    }
}
