package app.core

import com.torvenix.translation.common.data.network.NetworkRuntime

/**
 * 上报国内版翻译次数
 */
suspend fun reportDomesticTranslateUse(data: Map<String, Any>) = NetworkRuntime.accountApiService().reportDomesticTranslateUse(data)
