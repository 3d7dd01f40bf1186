package app.core

import com.torvenix.translation.common.data.network.ApiResponse
import com.torvenix.translation.common.data.network.NetworkRuntime

/**
 * 上报国内版翻译次数
 */
suspend fun reportDomesticTranslateUse(data: Map<String, Any>) = NetworkRuntime.accountApiService().reportDomesticTranslateUse(data.mapValues { it.value.toString() })

/** The same report as a request object for UserApiRepository. */
class ReportDomesticTranslateUseRequest(private val data: Map<String, Any>) : suspend () -> ApiResponse<Any> {
    override suspend fun invoke(): ApiResponse<Any> = reportDomesticTranslateUse(data)
}
