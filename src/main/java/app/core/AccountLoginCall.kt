/*
 * Builds the shared public parameters, adds phone as accountNumber and code as password, and
 * returns the user-info call's result.
 */
package app.core

import com.torvenix.translation.common.data.network.PublicParamsUtils

internal suspend fun accountLoginCall(phone: String, code: String): Any {
        val params = PublicParamsUtils.getPublicNewParams()
        params["accountNumber"] = phone
        params["password"] = code
        return UserApiRepository.getUserInfo(params)
}
