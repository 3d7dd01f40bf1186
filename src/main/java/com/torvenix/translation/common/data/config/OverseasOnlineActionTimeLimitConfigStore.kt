/*
 * Overseas counterpart of the interval store, kept under its own KvStore key with the same
 * 20-second fallback for non-positive values.
 */
package com.torvenix.translation.common.data.config

import app.core.KvStore2

object OverseasOnlineActionTimeLimitConfigStore {
    private const val KEY_INTERVAL_TIME_SECONDS = "overseas_mod_online_action_interval_time_seconds"
    private const val DEFAULT_INTERVAL_TIME_SECONDS = 20L

    /**
     * 海外版在线行为间隔时间，单位秒；未保存有效值时返回默认值。
     */
    fun intervalTimeSeconds(): Long {
        return KvStore2.getLong(KEY_INTERVAL_TIME_SECONDS)
            ?.takeIf { it > 0L }
            ?: DEFAULT_INTERVAL_TIME_SECONDS
    }

    fun saveIntervalTimeSeconds(intervalTimeSeconds: Long) {
        // Zero or negative values are ignored, which leaves any earlier saved interval in place.
        if (intervalTimeSeconds > 0L) {
            KvStore2.put(intervalTimeSeconds, KEY_INTERVAL_TIME_SECONDS)
        }
    }
}
