/*
 * A suspendable request that adds the mobile number and a fixed identityType to the common public
 * parameters. It sends them through UserApiRepository.unsubscribe and returns that result.
 */
package app.core

import com.torvenix.translation.common.data.network.ApiResult
import com.torvenix.translation.common.data.network.PublicParamsUtils

class MobileIdentityRequest(private val mobile: String, completion: Any? = null) : suspend () -> ApiResult<Unit> {
    override suspend fun invoke(): ApiResult<Unit> {
        val publicNewParams = PublicParamsUtils.getPublicNewParams()
        publicNewParams.put("mobile", mobile)
        publicNewParams.put(
            "identityType",
            "bamenshenqi"
        )
        return UserApiRepository.unsubscribe(publicNewParams)
    }
}
