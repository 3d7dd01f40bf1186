package app.core

import com.torvenix.translation.common.data.network.PublicParamsUtils

class MobileIdentityRequest(private val mobile: String) {
    suspend operator fun invoke(): Any? {
        val publicNewParams = PublicParamsUtils.getPublicNewParams()
        publicNewParams.put("mobile", mobile)
        publicNewParams.put(
            "identityType",
            "bamenshenqi"
        )
        return UserApiRepository.unsubscribe(publicNewParams)
    }
}
