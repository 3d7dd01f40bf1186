package app.core

import com.torvenix.translation.common.data.network.ApiResponse
import com.torvenix.translation.common.data.network.NetworkRuntime
import kotlin.coroutines.Continuation

/**
 * The domestic reward's request: translate/receive with the page's public params; its reply is
 * the minutes granted. The trailing continuation is the form the page passes (null).
 */
class ReceiveTranslateBlock(
    private val params: MutableMap<String, Any>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>? = null,
) : suspend () -> ApiResponse<Long> {

    override suspend fun invoke(): ApiResponse<Long> = NetworkRuntime.accountApiService().receiveTranslate(params)
}
