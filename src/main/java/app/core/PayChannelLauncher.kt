/*
 * Started by PayChannelActivity.setupViews: loads the pay channels (GET
 * api/pay/v1/pay-channel/list-by-app-id with the public params) into the list; tv_no_data shows
 * when there are none or the request fails (with the failure's message as a toast).
 */
package app.core

import android.view.View
import android.widget.Toast
import com.torvenix.translation.common.data.network.ApiResult
import com.torvenix.translation.common.data.network.NetworkRuntime
import com.torvenix.translation.common.data.network.PublicParamsUtils
import com.torvenix.translation.common.data.network.safeApiCall
import com.torvenix.translation.common.feature.ui.PayChannelActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class PayChannelLauncher(
    private val activity: PayChannelActivity,
    private val completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val params = PublicParamsUtils.getPublicNoUUIDParamsString(activity)
        val result = safeApiCall { NetworkRuntime.accountApiService().fetchPayChannels(params) }
        val b = activity.binding as PayChannelBinding
        b.progressBar.visibility = View.GONE
        val channels = (result as? ApiResult.Success)?.data.orEmpty()
        if (result is ApiResult.Failure) {
            Toast.makeText(activity, result.error.message, Toast.LENGTH_SHORT).show()
        }
        activity.payAdapter.setItems(channels)
        b.tvNoData.visibility = if (channels.isEmpty()) View.VISIBLE else View.GONE
    }
}
