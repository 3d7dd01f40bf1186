package app.core

import com.torvenix.translation.common.data.ads.AdUnlockEntity
import com.torvenix.translation.common.data.network.ApiResult
import com.torvenix.translation.common.data.network.NetworkRuntime
import com.torvenix.translation.common.data.network.safeApiCall

/** The overseas trial's ad unlock: the translation time a watched reward ad grants. */
object AdUnlockService {

    suspend fun unlockAd(params: Map<String, String>): ApiResult<AdUnlockEntity?> =
        safeApiCall { NetworkRuntime.overseasMemberApiService().unlockAd(params) }
}
