package app.core

import com.torvenix.translation.common.data.network.NetworkRuntime

/**
 * 上报海外版翻译次数
 */
suspend fun reportOverseasTranslationUse(data: Map<String, Any>) = NetworkRuntime.overseasMemberApiService().reportOverseasTranslationUse(data)
