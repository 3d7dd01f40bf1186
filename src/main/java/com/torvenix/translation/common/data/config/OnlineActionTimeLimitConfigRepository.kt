/*
 * Fetches one remote config entry under a fixed key, URL-decodes its value and parses it as a JSON
 * object of string fields. When intervalTime is a positive number, it saves that value through
 * OnlineActionTimeLimitConfigStore and stores the reportSwitch field in KvStore. fetchAndCache
 * throws only when cancelled: a failed request, blank value, bad JSON or missing interval all
 * return false. The logging helpers stay silent unless NetworkDebugLog is enabled.
 */
package com.torvenix.translation.common.data.config

import android.util.Log
import app.core.ContinuationOwner
import app.core.KvStore2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torvenix.translation.common.data.network.ApiResult
import com.torvenix.translation.common.data.network.NetworkDebugLog
import java.net.URLDecoder
import kotlin.coroutines.cancellation.CancellationException

/**
 * 在线行为时间配置仓库。
 *
 * 拉取在线行为时间配置并缓存到本地。配置值经 URL 解码后为 JSON 对象，
 * 其中 intervalTime 为间隔秒数，reportSwitch 为上报开关。
 */
object OnlineActionTimeLimitConfigRepository {
    private const val CONFIG_KEY = "mod_online_action_time_limit"
    private const val FIELD_INTERVAL_TIME = "intervalTime"

    suspend fun fetchAndCache(): Boolean {
        // Any exception in this block but a cancellation, such as URLDecoder rejecting a malformed
        // percent sequence, becomes false through getOrElse below.
        return runCatching {
            when (val result = ContinuationOwner.fetchConfig(CONFIG_KEY)) {
                is ApiResult.Success -> {
                    // A null data or value becomes an empty string, so it falls into the blank
                    // branch.
                    val rawValue = result.data?.value.orEmpty()
                    if (rawValue.isBlank().not()) {
                        logD("在线行为时间配置返回 -> key=$CONFIG_KEY, valueLength=${rawValue.length}")
                        val decodedValue = URLDecoder.decode(rawValue, Charsets.UTF_8.name())
                        logD("在线行为时间配置解码完成 -> jsonLength=${decodedValue.length}")
                        // A parse error is swallowed to null, which then yields an interval of 0
                        // and the false branch.
                        val configMap = try {
                            Gson().fromJson<Map<String, String>>(
                                decodedValue,
                                object : TypeToken<Map<String, String>>() {}.type,
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                        // A null map, a missing key or non-numeric text all become 0; for example,
                        // {"intervalTime":"30"} gives 30.
                        val intervalTime = configMap?.get(FIELD_INTERVAL_TIME)
                            ?.toLongOrNull()
                            ?: 0L

                        // Only a positive interval counts as success. The report switch is written
                        // only in this branch, so a config without a valid interval leaves the
                        // earlier switch untouched.
                        if (intervalTime > 0) {
                            OnlineActionTimeLimitConfigStore.saveIntervalTimeSeconds(intervalTime)
                            logD("在线行为时间配置保存完成 -> intervalTime=${intervalTime}s")
                            // The value comes first and the key second. If reportSwitch is absent,
                            // the stored text is the string "null".
                            KvStore2.put(configMap?.get("reportSwitch").toString(),"translation_report_switch")
                            true
                        } else {
                            logD("在线行为时间配置缺少有效 intervalTime -> value=$decodedValue")
                            false
                        }
                    } else {
                        logD("在线行为时间配置为空 -> key=$CONFIG_KEY")
                        false
                    }
                }
                is ApiResult.Failure -> {
                    logD("在线行为时间配置拉取失败 -> ${result.error.message}")
                    false
                }
            }
        }.getOrElse { throwable ->
            if (throwable is CancellationException) throw throwable
            logE("在线行为时间配置拉取失败 -> ${throwable.message}", throwable)
            false
        }
    }

    /**
     * 调试日志，仅在网络调试日志开启时输出，统一使用同一标签便于筛选。
     */
    private fun logD(message: String) {
        if (NetworkDebugLog.isEnabled) {
            Log.d("DevLog", message)
        }
    }

    /**
     * 错误日志，仅在网络调试日志开启时输出，可附带异常堆栈。
     */
    private fun logE(message: String, throwable: Throwable? = null) {
        if (NetworkDebugLog.isEnabled.not()) {
            return
        }
        if (throwable == null) {
            Log.e("DevLog", message)
        } else {
            Log.e("DevLog", message, throwable)
        }
    }
}
