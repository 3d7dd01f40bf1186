/*
 * The Mine page's membership check after login (checkPro): the member info of the logged-in
 * account, handed to the view model's proVipSource as {success, end of membership, member}.
 */
package app.core

import com.torvenix.translation.common.data.network.ApiResult
import com.torvenix.translation.common.data.network.PublicParamsUtils

object MineApiSource {
    suspend fun checkPro(viewModel: InitViewModel) {
        val params = PublicParamsUtils.getPublicNoUUIDParamsString(AppContextHolder.get())
        params["type"] = "2"
        viewModel.proVipSource.value = when (val result = UserApiRepository.getMemberUserInfo(params)) {
            is ApiResult.Success -> {
                val validEnd = result.data?.validEndTimeStr.orEmpty()
                InitViewModel.ProVip(true, validEnd, validEnd.isNotEmpty())
            }
            is ApiResult.Failure -> InitViewModel.ProVip(false, "", false)
        }
    }
}

/** The name MineFragment reaches it by. */
val mineApiSource = MineApiSource
